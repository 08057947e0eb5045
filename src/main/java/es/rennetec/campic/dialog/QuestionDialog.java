/*
 * Asks a single question passed in the arguments and records the typed answer. On a non-empty
 * answer it saves a "question;answer;" line through StorageUtils, notifies
 * OnQuestionAnsweredListener, hides the keyboard and dismisses. An empty answer shows an error and
 * keeps the dialog open. Cancel notifies OnCancelListener. Listeners resolve to the target
 * fragment when set, otherwise to the host activity.
 */
package es.rennetec.campic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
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

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.DialogQuestionBinding;
import es.rennetec.campic.util.StorageUtils;

public class QuestionDialog extends DialogFragment {

    /**
     * Argument keys the caller must put in the bundle before showing; QUESTION_ARGUMENT is
     * required, because getArguments is read without a null check.
     */
    public static final String QUESTION_ARGUMENT = "QUESTION_ARGUMENT";
    public static final String LAST_QUESTION_ARGUMENT = "LAST_QUESTION_ARGUMENT";

    /**
     * Kept in a field because the positive-button handler builds the saved answer from it.
     */
    private String question;
    private DialogQuestionBinding binding;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_question, null, false);
        // The target fragment's activity is preferred; it is the builder context, the fallback
        // listener and the source of the input method service.
        final Activity hostActivity = getTargetFragment() != null
                ? getTargetFragment().getActivity() : getActivity();

        question = getArguments().getString(QUESTION_ARGUMENT);
        // An absent flag reads as false, so the button then shows the "next" label.
        boolean last = getArguments().getBoolean(LAST_QUESTION_ARGUMENT);

        binding.dialogQuestionTvQuestion.setText(question);

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(R.string.activity_share_dialog_question_title)
                .setView(binding.getRoot())
                .setPositiveButton(
                        last ? getString(R.string.activity_share_dialog_question_but_finish) : getString(R.string.activity_share_dialog_question_but_next), null)
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // If the resolved callback does not implement OnCancelListener,
                                // the cast fails, the trace is printed, and the dialog is still
                                // dismissed.
                                ComponentCallbacks callback = getTargetFragment() != null
                                        ? getTargetFragment() : hostActivity;
                                try {
                                    ((OnCancelListener) callback).onCancel();
                                } catch (ClassCastException cce) {
                                    cce.printStackTrace();
                                }
                                QuestionDialog.this.dismiss();
                            }
                        });
        final AlertDialog dialog = builder.create();

        // getWindow may be null, in which case the keyboard request is skipped.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // The listener is attached after show because getButton returns the button only then. It
        // replaces the default handling, so the dialog closes only when dismiss is called.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Trimming makes whitespace-only input count as empty; for
                                // example, "   " takes the error branch.
                                if (!binding.dialogQuestionTietQuestion.getText().toString().trim().isEmpty()) {
                                    // For question "Colour?" and input "  blue ", this builds
                                    // "Colour?;blue;".
                                    String answer = question.concat(";")
                                            .concat(binding.dialogQuestionTietQuestion.getText().toString().trim())
                                            .concat(";");
                                    // The answer is stored before the listener runs, so the
                                    // listener can rely on it being saved.
                                    StorageUtils.saveAnswer(answer);
                                    ComponentCallbacks callback = getTargetFragment() != null
                                            ? getTargetFragment() : hostActivity;
                                    try {
                                        ((OnQuestionAnsweredListener) callback).onQuestionAnswered();
                                    } catch (ClassCastException cce) {
                                        cce.printStackTrace();
                                    }
                                    // The keyboard is hidden explicitly because the window asked
                                    // for it to be visible; imm may be null.
                                    InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(binding.dialogQuestionTietQuestion.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    dismiss();
                                } else {
                                    // Because of the replaced click handler, the dialog stays open
                                    // here and focus returns to the field so the user can retry.
                                    binding.dialogQuestionTietQuestion.setError(getString(R.string.activity_share_dialog_question_error_empty));
                                    binding.dialogQuestionTietQuestion.requestFocus();
                                }
                            }
                        });
            }
        });

        return dialog;
    }

    /**
     * Called after an answer has been saved, just before the dialog dismisses.
     */
    public interface OnQuestionAnsweredListener {
        void onQuestionAnswered();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
