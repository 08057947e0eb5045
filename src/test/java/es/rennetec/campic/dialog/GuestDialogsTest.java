/*
 * Drives the question and policy dialogs over a live ShareActivity and checks both what they show
 * and which callbacks they send back. A Host fragment is added to the activity first and set as
 * each dialog's target, so the dialogs report through its listener methods. Those methods append
 * tags to one shared log. The show helper must idle the main looper after showing, because the
 * dialog only exists once the pending fragment transaction has run.
 */
package es.rennetec.campic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.activity.ShareActivity;
import es.rennetec.campic.util.SharedPreferencesUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs that a guest answers, shown over the share screen. Their answers go to a host
 * fragment that listens, as the dialogs' target.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestDialogsTest {

    /** A host that records which listener the dialogs reached. */
    public static class Host extends Fragment implements QuestionDialog.OnQuestionAnsweredListener,
            QuestionDialog.OnCancelListener, PolicyDialog.OnPolicyAnsweredListener, PolicyDialog.OnCancelListener {
        /**
         * Log of callbacks in arrival order, each tag ending in a semicolon, so a test can compare
         * the whole sequence as one string.
         */
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onQuestionAnswered() {
            calls.append("answered;");
        }

        @Override
        public void onPolicyAnswered() {
            calls.append("accepted;");
        }

        /**
         * This single onCancel serves the cancel listener of both dialogs, so a cancel logs the
         * same tag whichever dialog sent it.
         */
        @Override
        public void onCancel() {
            calls.append("cancel;");
        }
    }

    private ShareActivity activity;
    private Host host;

    @Before
    public void setUp() throws Exception {
        AppRun.preparePhone();
        // Only the path of this file is passed to the activity; the file itself is never written.
        File photo = new File(AppRun.tempDir().toFile(), "FOTO.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(ShareActivity.PATH_EXTRA_JPEG, photo.getPath());
        activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        host = new Host();
        // commitNow adds the host at once, so it is attached before any dialog targets it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    /**
     * Arguments and target are set before show so the dialog has them when it is built. After
     * idling, ShadowDialog's latest dialog is the one just shown.
     */
    private AlertDialog show(DialogFragment dialog, Bundle arguments) {
        dialog.setArguments(arguments);
        dialog.setTargetFragment(host, 0);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The last flag decides the positive button label, which differs between a middle question and
     * the one that finishes.
     */
    private static Bundle question(String text, boolean last) {
        Bundle arguments = new Bundle();
        arguments.putString(QuestionDialog.QUESTION_ARGUMENT, text);
        arguments.putBoolean(QuestionDialog.LAST_QUESTION_ARGUMENT, last);
        return arguments;
    }

    @Test
    public void questionAnswerIsAppendedToTheAnswersFile() throws Exception {
        AlertDialog dialog = show(new QuestionDialog(), question("Edad", false));
        assertEquals("Edad", ((TextView) dialog.findViewById(R.id.dialog_question_tv_question)).getText().toString());
        assertEquals("Siguiente", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        EditText answer = dialog.findViewById(R.id.dialog_question_tiet_question);
        // An answer of only spaces is refused. The dialog stays open, the field shows an error,
        // and the host logs nothing for it.
        answer.setText("   ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Escribe una respuesta", answer.getError().toString());

        // The surrounding spaces are trimmed before storing, as the file content checked below
        // holds 30 without them.
        answer.setText(" 30 ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissal only completes after the looper runs, so the isShowing check needs this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        AlertDialog last = show(new QuestionDialog(), question("Ciudad", true));
        assertEquals("Terminar", last.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ((EditText) last.findViewById(R.id.dialog_question_tiet_question)).setText("Lugo");
        last.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        File answers = new File(Environment.getExternalStorageDirectory(), "CabinaFotos/Demo/questions/answers-Demo.csv");
        // Each answer is appended as question;answer; to one file in the event's questions folder,
        // so two dialogs give two pairs in order. The host logs answered for both dialogs, whether
        // or not one was the last.
        assertEquals("Edad;30;Ciudad;Lugo;", new String(Files.readAllBytes(answers.toPath()), "UTF-8"));
        assertEquals("answered;answered;", host.calls.toString());

        AlertDialog cancelled = show(new QuestionDialog(), question("Otra", true));
        // The negative button reports a cancel instead of an answer.
        cancelled.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("answered;answered;cancel;", host.calls.toString());
    }

    @Test
    public void policyShowsStoredTextAndReportsTheChoice() {
        // The policy dialog takes no arguments; with no stored message it shows the default text.
        AlertDialog dialog = show(new PolicyDialog(), null);
        assertEquals("Mensaje por defecto de política de protección de datos",
                ((TextView) dialog.findViewById(R.id.dialog_policy_tv_policy_message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel;", host.calls.toString());

        // A stored policy message replaces the default in the next dialog shown.
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key,
                R.string.configuration_policy_message_preference, "Tus datos solo se usan para enviarte la foto.");
        AlertDialog stored = show(new PolicyDialog(), null);
        assertEquals("Tus datos solo se usan para enviarte la foto.",
                ((TextView) stored.findViewById(R.id.dialog_policy_tv_policy_message)).getText().toString());
        // Accepting dismisses the dialog and appends accepted after the earlier cancel.
        stored.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stored.isShowing());
        assertEquals("cancel;accepted;", host.calls.toString());
    }
}
