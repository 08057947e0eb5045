/*
 * Sends a zip file by email off the main thread and reports the outcome with a toast. sendMessage
 * reads the SMTP account, subject and body from preferences and builds a MailSender for the zip
 * path. It then sets the single recipient and starts SendEmailAsyncTask, whose background step
 * sends the mail. The result comes back on the UI thread, where it is shown only if the activity
 * is still alive.
 */
package es.rennetec.campic.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.rennetec.campic.R;

import java.lang.ref.WeakReference;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;

public class MessageUtils {

    public static void sendMessage(Activity activity, String email, String zipPath) {
        SendEmailAsyncTask sendEmailAsyncTask = new SendEmailAsyncTask(activity);
        // The SMTP address preference is read twice, as the first and third arguments; subject and
        // body fall back to the same default text.
        sendEmailAsyncTask.mailSender = new MailSender(
                SharedPreferencesUtils.getString(
                        R.string.configuration_preferences_key,
                        R.string.configuration_email_address_smtp_preference,
                        Constants.DEFAULT_EMAIL_SMTP),
                SharedPreferencesUtils.getString(
                        R.string.configuration_preferences_key,
                        R.string.configuration_password_smtp_preference,
                        Constants.DEFAULT_PASSWORD_SMTP),
                SharedPreferencesUtils.getString(
                        R.string.configuration_preferences_key,
                        R.string.configuration_email_address_smtp_preference,
                        Constants.DEFAULT_EMAIL_SMTP),
                SharedPreferencesUtils.getString(
                        R.string.configuration_preferences_key,
                        R.string.configuration_email_subject_preference,
                        Constants.DEFAULT_MESSAGE),
                SharedPreferencesUtils.getString(
                        R.string.configuration_preferences_key,
                        R.string.configuration_email_message_preference,
                        Constants.DEFAULT_MESSAGE),
                zipPath);

        String[] toArr = {email};
        // The sender must be fully configured before execute, because doInBackground reads the
        // mailSender field on another thread.
        sendEmailAsyncTask.mailSender.sendTo(toArr);
        sendEmailAsyncTask.execute();
    }

    private static class SendEmailAsyncTask extends AsyncTask<Void, Void, Boolean> {
        MailSender mailSender;
        /**
         * A weak reference lets a finished activity be garbage-collected while the send is still
         * running.
         */
        WeakReference<Activity> weakActivity;

        SendEmailAsyncTask(Activity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Every branch returns true or false, so onPostExecute never receives null.
                mailSender.send();
                return true;
            } catch (AuthenticationFailedException e) {
                Log.e(SendEmailAsyncTask.class.getName(), "Error. Bad account details");
                e.printStackTrace();
                return false;
            } catch (MessagingException e) {
                Log.e(SendEmailAsyncTask.class.getName(), "Error. Email failed");
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            Activity activity = weakActivity.get();
            // A toast is skipped if the activity was collected, is finishing or is destroyed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                // Activity is not available
                return;
            }
            if (sent) {
                Toast.makeText(activity, R.string.activity_share_dialog_email_message_sent, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, R.string.activity_share_error_email, Toast.LENGTH_LONG).show();
            }
        }
    }
}
