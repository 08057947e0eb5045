/*
 * Gives typed access to the single text input in the dialog_add_question layout. Static factories
 * inflate the layout, either into an optional parent or detached, or bind a view inflated earlier.
 * Overloads without a component fall back to the library's default component and end in the same
 * library calls. There are no bindable variables, so callers read the question text through the
 * field directly.
 */
package es.rennetec.campic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.rennetec.campic.R;

public abstract class DialogAddQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogAddQuestionTietQuestion;

  /**
   * Runs the base setup with the component, the root and the count of observed local fields, then
   * stores the input field as passed.
   */
  protected DialogAddQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText dialogAddQuestionTietQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAddQuestionTietQuestion = dialogAddQuestionTietQuestion;
  }

  @NonNull
  public static DialogAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result is cast to this type, which throws ClassCastException if the layout's binding is
    // of another class.
    return (DialogAddQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_add_question, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the dialog's root view detached, ready for the
    // caller to place, for example as a dialog's content.
    return (DialogAddQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_add_question, null, false, component);
  }

  public static DialogAddQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAddQuestionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Used when the view already exists; it must have been inflated from
    // R.layout.dialog_add_question.
    return (DialogAddQuestionBinding)bind(component, view, R.layout.dialog_add_question);
  }
}
