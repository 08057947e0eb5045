/*
 * Shows a data-protection policy in an alert dialog and reports the user's choice to whoever
 * launched it. The message comes from the configuration preferences, with
 * Constants.DEFAULT_POLICY_MESSAGE as the fallback. Cancel calls OnCancelListener and OK calls
 * OnPolicyAnsweredListener, then the dialog dismisses itself. The listener is the target fragment
 * when one is set, otherwise the host activity.
 */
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

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.DialogPolicyBinding;
import es.rennetec.campic.util.Constants;
import es.rennetec.campic.util.SharedPreferencesUtils;

public class PolicyDialog extends DialogFragment {

    private DialogPolicyBinding binding;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the builder attaches the root view through setView
        // below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_policy, null, false);
        // The target fragment's activity wins when a target is set; it serves as the dialog's
        // context and as the fallback callback.
        final Activity hostActivity = getTargetFragment() != null
                ? getTargetFragment().getActivity() : getActivity();

        // Falls back to the built-in default message when the preference has never been saved.
        final String policyMessage = SharedPreferencesUtils
                .getString(R.string.configuration_preferences_key,
                        R.string.configuration_policy_message_preference,
                        Constants.DEFAULT_POLICY_MESSAGE);

        binding.dialogPolicyTvPolicyMessage.setText(policyMessage);

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(R.string.activity_share_dialog_policy_title)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Both Fragment and Activity implement ComponentCallbacks, so
                                // either can be held here before the cast.
                                ComponentCallbacks callback = getTargetFragment() != null
                                        ? getTargetFragment() : hostActivity;
                                // If the callback does not implement OnCancelListener, the cast
                                // throws, the trace is printed, and the dismiss below still runs.
                                try {
                                    ((OnCancelListener) callback).onCancel();
                                } catch (ClassCastException cce) {
                                    cce.printStackTrace();
                                }
                                PolicyDialog.this.dismiss();
                            }
                        });
        final AlertDialog dialog = builder.create();

        // getWindow can return null, so the soft-input mode is set only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // The positive button exists only after the dialog is shown. Replacing its click listener
        // here overrides the built-in auto-dismiss, so this handler must call dismiss itself.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ComponentCallbacks callback = getTargetFragment() != null
                                        ? getTargetFragment() : hostActivity;
                                try {
                                    ((OnPolicyAnsweredListener) callback).onPolicyAnswered();
                                } catch (ClassCastException cce) {
                                    cce.printStackTrace();
                                }
                                dismiss();
                            }
                        });
            }
        });
        return dialog;
    }

    /**
     * Implemented by the target fragment or host activity to learn that OK was pressed.
     */
    public interface OnPolicyAnsweredListener {
        void onPolicyAnswered();
    }

    /**
     * Implemented by the caller to learn that the policy was declined.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
