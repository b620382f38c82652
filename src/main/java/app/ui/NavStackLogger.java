/*
 * The back stack is read in the constructor, on the thread that creates the task, and
 * doInBackground only prefixes it with the session's user id, or ? without a session.
 * onPostExecute logs that line and, when the report object is a BugReport, opens a dialog whose
 * Send posts the report with the line as its navigation. detach drops the activity and cancels the
 * task, so a later result neither logs nor shows a dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.EditText;

import com.dalnera.bugreporter.BugReport;

import info.greensoft.igplus.R;

/** Writes the screens on the back stack into the log of a bug report, off the main thread, then opens the report's composer. */
public class NavStackLogger extends AsyncTask<Void, Void, String> {
    private static final String TAG = "NavStackLogger";
    public final UserSession session;
    public final Object bugReport;
    public final Object listener;
    private final String stack;
    private Activity activity;

    public NavStackLogger(UserSession session, Activity activity, Object bugReport, Object listener) {
        this.session = session;
        this.activity = activity;
        this.bugReport = bugReport;
        this.listener = listener;
        this.stack = describe(activity);
    }

    /**
     * Gives the activity's simple class name followed by each back stack entry's name, oldest
     * first, joined by " > ", e.g. "A > b > c"; a null activity gives an empty string.
     */
    private static String describe(Activity activity) {
        StringBuilder builder = new StringBuilder();
        if (activity != null) {
            builder.append(activity.getClass().getSimpleName());
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                builder.append(" > ").append(manager.getBackStackEntryAt(i).getName());
            }
        }
        return builder.toString();
    }

    @Override
    protected String doInBackground(Void... params) {
        return "user " + (this.session == null ? "?" : this.session.userId) + ": " + this.stack;
    }

    @Override
    protected void onPostExecute(String result) {
        if (this.activity != null) {
            Log.i(TAG, result);
        }
        // The dialog needs a live activity as its context, so nothing is composed after detach.
        if (this.activity != null && this.bugReport instanceof BugReport) {
            compose((BugReport) this.bugReport, result);
        }
    }

    // The report's composer: its title, what the user is asked to describe and its disclaimer; Send files the report,
    // with where in the app it was started and the screens on the back stack.
    private void compose(final BugReport report, final String navigation) {
        final Activity host = this.activity;
        // The field is made here but read only when Send is tapped, so the text typed at that
        // moment is what is sent.
        final EditText description = new EditText(host);
        description.setHint(report.descriptionHint);
        new AlertDialog.Builder(host).setTitle(report.title).setMessage(report.disclaimer).setView(description).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.send, (dialog, which) -> {
                    ApiRequest request = new ApiRequestBuilder(this.session).configurePost().path("bugreports/").addParam("title", report.title)
                            .addParam("description", description.getText().toString()).addParam("source", report.source).addParam("user_id", report.userId)
                            .addParam("navigation", navigation).responseType(ApiResponse.class).build();
                    // Both outcomes toast on the host captured when the dialog was built, not on
                    // this.activity, so they still have a context after detach.
                    request.callback = new RequestCallback<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            ToastHelper.show(host, R.string.thanks);
                        }

                        @Override
                        public void onFail(ApiError error) {
                            ToastHelper.show(host, R.string.request_error);
                        }
                    };
                    RequestExecutor.schedule(request);
                }).show();
    }

    public void detach() {
        this.activity = null;
        // cancel(false) lets a running doInBackground finish but keeps onPostExecute from being
        // called.
        cancel(false);
    }
}
