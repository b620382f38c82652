package app.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

/** Writes the screens on the back stack into the log of a bug report, off the main thread. */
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
    }

    public void detach() {
        this.activity = null;
        cancel(false);
    }
}
