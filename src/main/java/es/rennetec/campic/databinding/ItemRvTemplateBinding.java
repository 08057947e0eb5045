/*
 * Gives typed access to the item_rv_template layout, which holds a horizontal and a vertical
 * ConstraintLayout, each with its own ImageView. The inflate overloads either take a parent
 * ViewGroup or not, and when no DataBindingComponent is given they fall back to DataBindingUtil's
 * default one; the bind overloads wrap a view that is already inflated. Every path uses
 * R.layout.item_rv_template and casts the result to this class.
 */
package es.rennetec.campic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import es.rennetec.campic.R;

public abstract class ItemRvTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemRvTemplateIvHorizontal;

  @NonNull
  public final ImageView itemRvTemplateIvVertical;

  @NonNull
  public final ConstraintLayout itemRvTemplateLayoutHorizontal;

  @NonNull
  public final ConstraintLayout itemRvTemplateLayoutVertical;

  /**
   * Views arrive in the order horizontal image, vertical image, horizontal layout, vertical
   * layout; swapping two arguments of the same type still compiles but binds the wrong view.
   */
  protected ItemRvTemplateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView itemRvTemplateIvHorizontal, ImageView itemRvTemplateIvVertical,
      ConstraintLayout itemRvTemplateLayoutHorizontal,
      ConstraintLayout itemRvTemplateLayoutVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRvTemplateIvHorizontal = itemRvTemplateIvHorizontal;
    this.itemRvTemplateIvVertical = itemRvTemplateIvVertical;
    this.itemRvTemplateLayoutHorizontal = itemRvTemplateLayoutHorizontal;
    this.itemRvTemplateLayoutVertical = itemRvTemplateLayoutVertical;
  }

  @NonNull
  public static ItemRvTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static ItemRvTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemRvTemplateBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemRvTemplateBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_template, null, false, component);
  }

  public static ItemRvTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated item_rv_template layout, since that layout id is what the
   * superclass's bind is told to read the view as.
   */
  public static ItemRvTemplateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemRvTemplateBinding)bind(component, view, R.layout.item_rv_template);
  }
}
