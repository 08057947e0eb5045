/*
 * Gives typed access to the views of the activity_template layout: three floating action buttons,
 * a rotate button and a background image. Static factories inflate the layout or bind an existing
 * view, and each casts the data binding library's result to this abstract type. The inflate and
 * bind overloads without a component use the library's default component, then follow the same
 * path as the explicit ones. The class has no bindable variables, so a binding is used only to
 * reach these views.
 */
package es.rennetec.campic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import es.rennetec.campic.R;

public abstract class ActivityTemplateBinding extends ViewDataBinding {
  @Nullable
  public final FloatingActionButton activityTemplateFabAddGif;

  @NonNull
  public final FloatingActionButton activityTemplateFabAddImage;

  @NonNull
  public final FloatingActionButton activityTemplateFabAddPhoto;

  @NonNull
  public final ImageButton activityTemplateIbRotate;

  @NonNull
  public final ImageView activityTemplateIvBackground;

  /**
   * Stores the views exactly as the subclass passes them, after the super call has registered the
   * component, the root and the count of observed local fields.
   */
  protected ActivityTemplateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton activityTemplateFabAddGif,
      FloatingActionButton activityTemplateFabAddImage,
      FloatingActionButton activityTemplateFabAddPhoto, ImageButton activityTemplateIbRotate,
      ImageView activityTemplateIvBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTemplateFabAddGif = activityTemplateFabAddGif;
    this.activityTemplateFabAddImage = activityTemplateFabAddImage;
    this.activityTemplateFabAddPhoto = activityTemplateFabAddPhoto;
    this.activityTemplateIbRotate = activityTemplateIbRotate;
    this.activityTemplateIvBackground = activityTemplateIvBackground;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The library builds the binding for R.layout.activity_template; the cast to this type fails
    // with ClassCastException if that layout maps to another binding class.
    return (ActivityTemplateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the returned root is detached until the
    // caller adds it.
    return (ActivityTemplateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_template, null, false, component);
  }

  public static ActivityTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTemplateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from R.layout.activity_template rather than creating
    // new views.
    return (ActivityTemplateBinding)bind(component, view, R.layout.activity_template);
  }
}
