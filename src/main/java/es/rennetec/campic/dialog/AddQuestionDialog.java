package es.rennetec.campic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.DialogAddQuestionBinding;

/**
 * Dialog asking for one question. The text goes to the target fragment if one is set, otherwise to
 * the hosting activity; that receiver must implement OnQuestionListener.
 */
public class AddQuestionDialog extends DialogFragment {
  private DialogAddQuestionBinding binding;

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Create binding.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_add_question, null, false);

    // Get the Activity.
    final Activity activity;
    // With a target fragment, its activity supplies the dialog context, the input method service
    // and the fallback callback.
    if (getTargetFragment() != null) {
      activity = getTargetFragment().getActivity();
    } else {
      activity = getActivity();
    }

    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // The positive button gets a null listener; its real handler is set in onShow so that a failed
    // check keeps the dialog open.
    builder.setView(binding.getRoot())
      .setTitle(R.string.dialog_add_question_title)
      .setPositiveButton(android.R.string.ok, null)
      .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
          // Hide the keyboard.
          InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
          if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.dialogAddQuestionTietQuestion.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }
          AddQuestionDialog.this.dismiss();
        }
      });

    // Create the AlertDialog object and return it
    final AlertDialog dialog = builder.create();

    // Show keyboard as soon as the dialog is displayed.
    if (dialog.getWindow() != null) {
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    // Set OnShowListener to override functionality to positive button.
    // Make sure to make the override here, to avoid that clicking on the
    // positive button to dismiss the dialog, so we can do the checks.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        // getButton only returns the button once the dialog is shown, which is why this is set
        // here.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            boolean error = false;

            // Check question.
            String question = binding.dialogAddQuestionTietQuestion.getText().toString().trim();
            // Text is trimmed first, so a question of only spaces counts as empty.
            if (question.isEmpty()) {
              binding.dialogAddQuestionTietQuestion.setError(getString(R.string.dialog_add_question_error_question));
              binding.dialogAddQuestionTietQuestion.requestFocus();
              error = true;
            }

            // If there are no errors, pass the question to the callback and dismiss the dialog.
            if(!error) {
              // Make the calling to the callback and hide the keyboard.
              ComponentCallbacks callback;
              if (getTargetFragment() != null) {
                callback = getTargetFragment();
              } else {
                callback = activity;
              }

              // If the receiver does not implement OnQuestionListener, the question is dropped,
              // only the stack trace is printed, and the dialog still closes.
              try {
                // Make the calling to the callback.
                ((OnQuestionListener) callback).onQuestionAdded(binding.dialogAddQuestionTietQuestion.getText().toString().trim());
              } catch (ClassCastException cce) {
                // If the class doesn't implement the interface, print the stack trace.
                cce.printStackTrace();
              }

              // Hide keyboard.
              InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
              // The keyboard is hidden before dismiss, while the field is still attached to the
              // dialog window.
              if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binding.dialogAddQuestionTietQuestion.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
              }

              AddQuestionDialog.this.dismiss();
            }
          }
        });
      }
    });
    return dialog;
  }

  /**
   * The interface that receives callbacks from the AddQuestionDialog.
   * The target Fragment (or else the Activity) hosting an instance of this one must implement
   * this interface in order to receive callbacks via this interface.
   */
  public interface OnQuestionListener {
    void onQuestionAdded(String question);
  }
}
