/*
 * Binds the item_rv_question layout to typed view references: the inflate overloads create the
 * layout and bind it in one step, and bind wraps a view that is already inflated. Every overload
 * ends in a call given R.layout.item_rv_question, and the result is cast to this type, so callers
 * reach the clear button and question text without looking views up by id.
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
import android.widget.ImageButton;
import android.widget.TextView;

import es.rennetec.campic.R;

public abstract class ItemRvQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton itemRvQuestionIbClear;

  @NonNull
  public final TextView itemRvQuestionTvQuestion;

  /**
   * Receives views already resolved from the layout; both references are final and set only here,
   * and the other arguments go unchanged to the superclass.
   */
  protected ItemRvQuestionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageButton itemRvQuestionIbClear, TextView itemRvQuestionTvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRvQuestionIbClear = itemRvQuestionIbClear;
    this.itemRvQuestionTvQuestion = itemRvQuestionTvQuestion;
  }

  @NonNull
  public static ItemRvQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemRvQuestionBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_question, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the view comes back unattached and without a parent's
   * layout parameters; use the root-taking overload when the parent matters.
   */
  @NonNull
  public static ItemRvQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemRvQuestionBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_question, null, false, component);
  }

  public static ItemRvQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRvQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemRvQuestionBinding)bind(component, view, R.layout.item_rv_question);
  }
}
