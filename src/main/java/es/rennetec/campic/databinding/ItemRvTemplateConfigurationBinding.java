/*
 * Gives typed access to the item_rv_template_configuration layout, which mirrors a horizontal and
 * a vertical half, each with a ConstraintLayout, an ImageView and an ImageButton. The
 * three-argument and one-argument inflate calls delegate to their component-taking twins using
 * DataBindingUtil's default component, and those twins call DataBindingUtil.inflate with
 * R.layout.item_rv_template_configuration. The bind pair follows the same chain through the
 * superclass's bind. The returned ViewDataBinding is cast to this type before it reaches the
 * caller.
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
import android.widget.ImageButton;
import android.widget.ImageView;

import es.rennetec.campic.R;

public abstract class ItemRvTemplateConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton itemRvTemplateConfigurationIbClearHorizontal;

  @NonNull
  public final ImageButton itemRvTemplateConfigurationIbClearVertical;

  @NonNull
  public final ImageView itemRvTemplateConfigurationIvHorizontal;

  @NonNull
  public final ImageView itemRvTemplateConfigurationIvVertical;

  @NonNull
  public final ConstraintLayout itemRvTemplateConfigurationLayoutHorizontal;

  @NonNull
  public final ConstraintLayout itemRvTemplateConfigurationLayoutVertical;

  /**
   * Argument order is clear buttons, then image views, then layouts, each horizontal before
   * vertical; several share a type, so a swap compiles but wires the wrong view.
   */
  protected ItemRvTemplateConfigurationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton itemRvTemplateConfigurationIbClearHorizontal,
      ImageButton itemRvTemplateConfigurationIbClearVertical,
      ImageView itemRvTemplateConfigurationIvHorizontal,
      ImageView itemRvTemplateConfigurationIvVertical,
      ConstraintLayout itemRvTemplateConfigurationLayoutHorizontal,
      ConstraintLayout itemRvTemplateConfigurationLayoutVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRvTemplateConfigurationIbClearHorizontal = itemRvTemplateConfigurationIbClearHorizontal;
    this.itemRvTemplateConfigurationIbClearVertical = itemRvTemplateConfigurationIbClearVertical;
    this.itemRvTemplateConfigurationIvHorizontal = itemRvTemplateConfigurationIvHorizontal;
    this.itemRvTemplateConfigurationIvVertical = itemRvTemplateConfigurationIvVertical;
    this.itemRvTemplateConfigurationLayoutHorizontal = itemRvTemplateConfigurationLayoutHorizontal;
    this.itemRvTemplateConfigurationLayoutVertical = itemRvTemplateConfigurationLayoutVertical;
  }

  @NonNull
  public static ItemRvTemplateConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvTemplateConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemRvTemplateConfigurationBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_template_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvTemplateConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view has no parent layout
   * parameters until the caller adds it to a container.
   */
  @NonNull
  public static ItemRvTemplateConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemRvTemplateConfigurationBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_template_configuration, null, false, component);
  }

  public static ItemRvTemplateConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is allowed by the annotation and is passed on as is to the superclass's bind.
   */
  public static ItemRvTemplateConfigurationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemRvTemplateConfigurationBinding)bind(component, view, R.layout.item_rv_template_configuration);
  }
}
