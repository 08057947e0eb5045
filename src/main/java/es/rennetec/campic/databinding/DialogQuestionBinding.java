/*
 * Gives typed access to the two views of the dialog_question layout: a text view and a text input.
 * Static factories inflate the layout or bind a view inflated earlier, and each casts the
 * library's result to this abstract type. Overloads without a component delegate with the
 * library's default component. There are no bindable variables, so callers move text in and out
 * through the two fields.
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
import android.widget.TextView;

import es.rennetec.campic.R;

public abstract class DialogQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogQuestionTietQuestion;

  @NonNull
  public final TextView dialogQuestionTvQuestion;

  /**
   * The parameters hold the input first and then the text view. A subclass must pass them in that
   * order, since swapping two views of different types would not compile only if their declared
   * types differ at the call site.
   */
  protected DialogQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText dialogQuestionTietQuestion,
      TextView dialogQuestionTvQuestion) {
    // Base setup with the component, the root and the count of observed local fields comes before
    // the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogQuestionTietQuestion = dialogQuestionTietQuestion;
    this.dialogQuestionTvQuestion = dialogQuestionTvQuestion;
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The library decides the binding class for R.layout.dialog_question; if it is not this type,
    // the cast throws ClassCastException.
    return (DialogQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_question, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the root comes back unattached.
    return (DialogQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_question, null, false, component);
  }

  public static DialogQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogQuestionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Used for a view already inflated from R.layout.dialog_question.
    return (DialogQuestionBinding)bind(component, view, R.layout.dialog_question);
  }
}
