/*
 * Gives typed access to four text inputs and their four enclosing input layouts in the
 * dialog_photo layout, in X, Y, width and height pairs. Static factories inflate the layout or
 * bind an existing view and cast the library's result to this type. DialogPhotoBindingImpl is the
 * subclass here: it locates each view and passes it to the constructor, so the argument order here
 * and the slot order there must agree. No bindable variables are declared; callers read and write
 * the inputs through the fields.
 */
package es.rennetec.campic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.rennetec.campic.R;

public abstract class DialogPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogPhotoTietHeight;

  @NonNull
  public final TextInputEditText dialogPhotoTietWidth;

  @NonNull
  public final TextInputEditText dialogPhotoTietX;

  @NonNull
  public final TextInputEditText dialogPhotoTietY;

  @NonNull
  public final TextInputLayout dialogPhotoTilHeight;

  @NonNull
  public final TextInputLayout dialogPhotoTilWidth;

  @NonNull
  public final TextInputLayout dialogPhotoTilX;

  @NonNull
  public final TextInputLayout dialogPhotoTilY;

  /**
   * The parameter order is height, width, X, then Y, for the edit texts and then again for the
   * layouts. DialogPhotoBindingImpl relies on this order: it passes slot 8 first because that slot
   * holds dialog_photo_tiet_height. Swapping two parameters of the same type would still compile
   * but would put the wrong views in these fields.
   */
  protected DialogPhotoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText dialogPhotoTietHeight,
      TextInputEditText dialogPhotoTietWidth, TextInputEditText dialogPhotoTietX,
      TextInputEditText dialogPhotoTietY, TextInputLayout dialogPhotoTilHeight,
      TextInputLayout dialogPhotoTilWidth, TextInputLayout dialogPhotoTilX,
      TextInputLayout dialogPhotoTilY) {
    // The base class receives the component, the root and the count of observed local fields,
    // which the subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogPhotoTietHeight = dialogPhotoTietHeight;
    this.dialogPhotoTietWidth = dialogPhotoTietWidth;
    this.dialogPhotoTietX = dialogPhotoTietX;
    this.dialogPhotoTietY = dialogPhotoTietY;
    this.dialogPhotoTilHeight = dialogPhotoTilHeight;
    this.dialogPhotoTilWidth = dialogPhotoTilWidth;
    this.dialogPhotoTilX = dialogPhotoTilX;
    this.dialogPhotoTilY = dialogPhotoTilY;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result is cast to this type, so it throws ClassCastException if R.layout.dialog_photo
    // maps to another binding class.
    return (DialogPhotoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_photo, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates the dialog layout detached, with no parent, for the caller to place.
    return (DialogPhotoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_photo, null, false, component);
  }

  public static DialogPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPhotoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from R.layout.dialog_photo, without inflating new views.
    return (DialogPhotoBinding)bind(component, view, R.layout.dialog_photo);
  }
}
