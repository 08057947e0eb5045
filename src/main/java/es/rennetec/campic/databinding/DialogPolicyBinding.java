/*
 * Gives typed access to the single text view in the dialog_policy layout, which shows the policy
 * message. Static factories inflate the layout into an optional parent or detached, or bind a view
 * inflated earlier. Overloads without a component pass the data binding library's default
 * component. No bindable variables are declared, so the text is set on the field directly.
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
import android.widget.TextView;

import es.rennetec.campic.R;

public abstract class DialogPolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogPolicyTvPolicyMessage;

  /**
   * Passes the component, the root and the observed local field count to the base class, then
   * stores the text view as given.
   */
  protected DialogPolicyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dialogPolicyTvPolicyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogPolicyTvPolicyMessage = dialogPolicyTvPolicyMessage;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast to this type throws ClassCastException if R.layout.dialog_policy maps to another
    // binding class.
    return (DialogPolicyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_policy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The inflated dialog root is returned detached, with no parent, for the caller to attach.
    return (DialogPolicyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_policy, null, false, component);
  }

  public static DialogPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPolicyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view, which must come from R.layout.dialog_policy for the cast to succeed.
    return (DialogPolicyBinding)bind(component, view, R.layout.dialog_policy);
  }
}
