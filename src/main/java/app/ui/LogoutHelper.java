package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import info.greensoft.igplus.R;

// Logs the account out once the user confirms: its session ends and the app's screens close.
public final class LogoutHelper {
    public final Activity activity;
    public final UserSession session;
    public final FragmentManager fragmentManager;
    public final AnalyticsModule analytics;

    public LogoutHelper(Activity activity, UserSession session, FragmentManager fragmentManager, AnalyticsModule analytics) {
        this.activity = activity;
        this.session = session;
        this.fragmentManager = fragmentManager;
        this.analytics = analytics;
    }

    /** All: every signed-in account is logged out, not only this one. */
    public void confirmLogOut(final boolean all) {
        String title = this.activity.getString(R.string.log_out_of, this.session.getUser().getUsername());
        new DialogBuilder3(this.activity).setTitleResource(R.string.log_out).setMessage(all ? this.activity.getString(R.string.log_out_all) : title)
                .setPrimaryButton(R.string.log_out, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logOut(all);
                    }
                })
                .setNegativeButton(R.string.cancel, null).create().show();
    }

    public void logOut(boolean all) {
        AnalyticsEvent.create(all ? "log_out_all" : "log_out", this.analytics).send();
        for (UserSession open : SessionFactory.getSessions()) {
            if (all || open == this.session) {
                open.destroy();
            }
        }
        this.activity.finishAffinity();
    }
}
