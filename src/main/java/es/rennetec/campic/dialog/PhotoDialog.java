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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.DialogPhotoBinding;
import es.rennetec.campic.model.Photo;

/**
 * Dialog asking for a photo's X, Y, width and height. The arguments give the limits and
 * orientation; the photo goes to the target fragment or else the activity, which must implement
 * OnPhotoListener.
 */
public class PhotoDialog extends DialogFragment {
  /**
   * A missing int key reads as 0 from the Bundle.
   */
  public static final String HORIZONTAL_SIZE_ARGUMENT = "HORIZONTAL_SIZE_ARGUMENT";
  public static final String VERTICAL_SIZE_ARGUMENT = "VERTICAL_SIZE_ARGUMENT";
  public static final String ORIENTATION_ARGUMENT = "ORIENTATION_ARGUMENT";

  private DialogPhotoBinding binding;

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Create binding.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_photo, null, false);

    // Get the Activity.
    final Activity activity;
    if (getTargetFragment() != null) {
      activity = getTargetFragment().getActivity();
    } else {
      activity = getActivity();
    }

    // Use the Builder class for convenient dialog construction.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // The positive button gets a null listener; the handler set in onShow keeps the dialog open
    // while valid() fails.
    builder.setView(binding.getRoot())
      .setTitle(R.string.dialog_photo_title)
      .setPositiveButton(android.R.string.ok, null)
      .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
          // Hide the keyboard.
          InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
          if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.dialogPhotoTietX.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }
          PhotoDialog.this.dismiss();
        }
      });

    // Create the AlertDialog object and return it.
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
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // valid() also closes the dialog and returns false when there are no arguments.
            if (valid()) {
              // Make the calling to the callback and hide the keyboard.
              ComponentCallbacks callback;
              if (getTargetFragment() != null) {
                callback = getTargetFragment();
              } else {
                callback = activity;
              }

              // If the receiver does not implement OnPhotoListener, the photo is dropped but the
              // dialog still closes.
              try {
                // Make the calling to the callback.
                int x = Integer.parseInt(binding.dialogPhotoTietX.getText().toString().trim());
                int y = Integer.parseInt(binding.dialogPhotoTietY.getText().toString().trim());
                int width = Integer.parseInt(binding.dialogPhotoTietWidth.getText().toString().trim());
                int height = Integer.parseInt(binding.dialogPhotoTietHeight.getText().toString().trim());

                // Height is checked in valid() as width is; it is taken as the field holds it.
                Photo photo = new Photo(x, y, width, height);

                ((OnPhotoListener) callback).onPhotoAdded(photo);
              } catch (ClassCastException cce) {
                // If the class doesn't implement the interface, print the stack trace.
                cce.printStackTrace();
              }

              // Hide keyboard.
              InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
              if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binding.dialogPhotoTietX.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
              }

              // Dismiss the dialog.
              PhotoDialog.this.dismiss();
            }
          }
        });
      }
    });

    // Get arguments.
    if(getArguments() != null) {
      // With a missing key the limit is 0, so any positive X or Y fails in valid().
      int maxX = getArguments().getInt(HORIZONTAL_SIZE_ARGUMENT);
      int maxY = getArguments().getInt(VERTICAL_SIZE_ARGUMENT);
      final String orientation = getArguments().getString(ORIENTATION_ARGUMENT);

      binding.dialogPhotoTilX.setHint(getString(R.string.dialog_photo_hint_x, maxX));
      binding.dialogPhotoTilY.setHint(getString(R.string.dialog_photo_hint_y, maxY));

      // Height only follows the width when arguments exist; without them valid() rejects the
      // dialog anyway.
      binding.dialogPhotoTietWidth.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          if(!binding.dialogPhotoTietWidth.getText().toString().trim().isEmpty() && orientation != null) {
            int width = Integer.parseInt(binding.dialogPhotoTietWidth.getText().toString().trim());

            // Vertical: width * 3/2, otherwise: width / 3/2.
            int height = (int) (orientation.equals("vertical") ? width * 1.5 : width / 1.5);

            binding.dialogPhotoTietHeight.setText(String.valueOf(height));
          } else {
            // Empty height edit text.
            binding.dialogPhotoTietHeight.getText().clear();
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
    return dialog;
  }

  /**
   * Function to check the inputs.
   * @return True if photo is valid.
   */
  public boolean valid() {
    // Every field is checked even after a failure, so all errors show at once; each failure
    // requests focus, leaving it on the last failing field.
    boolean valid = true;

    if(getArguments() != null) {
      int maxX = getArguments().getInt(HORIZONTAL_SIZE_ARGUMENT);
      int maxY = getArguments().getInt(VERTICAL_SIZE_ARGUMENT);

      // Check X.
      if (!binding.dialogPhotoTietX.getText().toString().trim().isEmpty()) {
        // X equal to the limit passes; only larger values fail.
        if (Integer.parseInt(binding.dialogPhotoTietX.getText().toString().trim()) > maxX) {
          binding.dialogPhotoTietX.setError(getString(R.string.dialog_photo_error_max, maxX));
          binding.dialogPhotoTietX.requestFocus();
          valid = false;
        }
      } else {
        binding.dialogPhotoTietX.setError(getString(R.string.dialog_photo_error_empty));
        binding.dialogPhotoTietX.requestFocus();
        valid = false;
      }

      // Check Y.
      if (!binding.dialogPhotoTietY.getText().toString().trim().isEmpty()) {
        if (Integer.parseInt(binding.dialogPhotoTietY.getText().toString().trim()) > maxY) {
          binding.dialogPhotoTietY.setError(getString(R.string.dialog_photo_error_max, maxY));
          binding.dialogPhotoTietY.requestFocus();
          valid = false;
        }
      } else {
        binding.dialogPhotoTietY.setError(getString(R.string.dialog_photo_error_empty));
        binding.dialogPhotoTietY.requestFocus();
        valid = false;
      }

      // Check width.
      if (!binding.dialogPhotoTietWidth.getText().toString().trim().isEmpty()) {
        // Width must fit between X and the edge: with maxX 100 and X 30 it may be at most 70. The
        // upper bound is skipped when X is empty and is checked before width <= 0.
        if ((!binding.dialogPhotoTietX.getText().toString().trim().isEmpty()) && Integer.parseInt(binding.dialogPhotoTietWidth.getText().toString().trim()) > (maxX - Integer.parseInt(binding.dialogPhotoTietX.getText().toString().trim()))) {
          binding.dialogPhotoTietWidth.setError(getString(R.string.dialog_photo_error_max, maxX - Integer.parseInt(binding.dialogPhotoTietX.getText().toString().trim())));
          binding.dialogPhotoTietWidth.requestFocus();
          valid = false;
        } else if (Integer.parseInt(binding.dialogPhotoTietWidth.getText().toString().trim()) <= 0){
          binding.dialogPhotoTietWidth.setError(getString(R.string.dialog_photo_error_min));
          binding.dialogPhotoTietWidth.requestFocus();
          valid = false;
        }
      } else {
        binding.dialogPhotoTietWidth.setError(getString(R.string.dialog_photo_error_empty));
        binding.dialogPhotoTietWidth.requestFocus();
        valid = false;
      }

      // Check height, which must fit between Y and the edge as width does between X and the edge.
      if (!binding.dialogPhotoTietHeight.getText().toString().trim().isEmpty()) {
        if ((!binding.dialogPhotoTietY.getText().toString().trim().isEmpty()) && Integer.parseInt(binding.dialogPhotoTietHeight.getText().toString().trim()) > (maxY - Integer.parseInt(binding.dialogPhotoTietY.getText().toString().trim()))) {
          binding.dialogPhotoTietHeight.setError(getString(R.string.dialog_photo_error_max, maxY - Integer.parseInt(binding.dialogPhotoTietY.getText().toString().trim())));
          binding.dialogPhotoTietHeight.requestFocus();
          valid = false;
        } else if (Integer.parseInt(binding.dialogPhotoTietHeight.getText().toString().trim()) <= 0){
          binding.dialogPhotoTietHeight.setError(getString(R.string.dialog_photo_error_min));
          binding.dialogPhotoTietHeight.requestFocus();
          valid = false;
        }
      } else {
        binding.dialogPhotoTietHeight.setError(getString(R.string.dialog_photo_error_empty));
        binding.dialogPhotoTietHeight.requestFocus();
        valid = false;
      }
    } else {
      // Without arguments there are no limits to check, so an error is shown and the dialog closes
      // itself.
      Toast.makeText(getActivity(), R.string.dialog_photo_error, Toast.LENGTH_LONG).show();
      valid = false;
      dismiss();
    }

    return valid;
  }

  /**
   * The interface that receives callbacks from the PhotoDialog.
   * The target Fragment (or else the Activity) hosting an instance of this one must implement
   * this interface in order to receive callbacks via this interface.
   */
  public interface OnPhotoListener {
    void onPhotoAdded(Photo photo);
  }
}
