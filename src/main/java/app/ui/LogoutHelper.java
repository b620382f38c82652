package app.ui;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

// Logs the account out once the user confirms in the log-out dialogs (LogoutDialogHelper): its session ends and the
// app's screens close.
public final class LogoutHelper implements LogoutCallback {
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
    public void confirmLogOut(boolean all) {
        new LogoutDialogHelper(this.activity, this.session, this, this.analytics).logOut(all);
    }

    @Override
    public void logOut(boolean all) {
        AnalyticsEvent.create(all ? "log_out_all" : "log_out", this.analytics).send();
        for (UserSession open : SessionFactory.getSessions()) {
            if (all || open == this.session) {
                open.destroy();
                EventBus.instance.post(new SessionEvent(open.userId));
            }
        }
        this.activity.finishAffinity();
    }
}
