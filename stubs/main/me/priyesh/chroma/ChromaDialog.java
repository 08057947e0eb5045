/*
 * Stand-in for the colour picker library (me.priyesh.chroma): a dialog with a preview and one
 * slider each for red, green and blue, starting at the initial colour. OK reports the colour shown
 * to the listener; Cancel reports nothing.
 */
package me.priyesh.chroma;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ChromaDialog extends DialogFragment {

    private static final String INITIAL_COLOR = "INITIAL_COLOR";

    private ColorSelectListener listener;
    private final SeekBar[] channels = new SeekBar[3];

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int initial = getArguments() != null ? getArguments().getInt(INITIAL_COLOR, Color.BLACK) : Color.BLACK;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(getContext());
        preview.setBackgroundColor(initial);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        int[] values = {Color.red(initial), Color.green(initial), Color.blue(initial)};
        for (int i = 0; i < 3; i++) {
            channels[i] = new SeekBar(getContext());
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    preview.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(channels[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onColorSelected(getColor());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private int getColor() {
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    public static class Builder {
        private int initialColor = Color.BLACK;
        private ColorSelectListener listener;

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder colorMode(ColorMode colorMode) {
            return this;
        }

        public Builder onColorSelected(ColorSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            ChromaDialog dialog = new ChromaDialog();
            Bundle arguments = new Bundle();
            arguments.putInt(INITIAL_COLOR, initialColor);
            dialog.setArguments(arguments);
            dialog.listener = listener;
            return dialog;
        }
    }
}
