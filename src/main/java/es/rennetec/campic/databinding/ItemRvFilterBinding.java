/*
 * Gives typed access to the single image view in the item_rv_filter layout. Static factories
 * inflate the layout, with or without a parent, or bind a view inflated earlier. Each casts the
 * data binding library's result to this type, and the overloads without a component use the
 * library's default component. No bindable variables are declared, so the image is set through the
 * field directly.
 */
package es.rennetec.campic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import es.rennetec.campic.R;

public abstract class ItemRvFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemRvFilterIv;

  /**
   * Calls the base constructor with the component, the root and the observed local field count,
   * then stores the image view.
   */
  protected ItemRvFilterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView itemRvFilterIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRvFilterIv = itemRvFilterIv;
  }

  @NonNull
  public static ItemRvFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if R.layout.item_rv_filter maps to another binding class.
    // Passing a parent with attachToRoot false lets its layout parameters apply without adding the
    // view.
    return (ItemRvFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rv_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, the root is inflated detached and is not given layout parameters from any
    // container.
    return (ItemRvFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rv_filter, null, false, component);
  }

  public static ItemRvFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRvFilterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view inflated from R.layout.item_rv_filter instead of inflating a new one.
    return (ItemRvFilterBinding)bind(component, view, R.layout.item_rv_filter);
  }
}
