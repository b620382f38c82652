package app.ui;

import android.view.View;

// Tapping a user of the school directory tells the directory's host which user it was.
public final class SchoolUserClickListener implements View.OnClickListener {
    public final ReportHost host;
    public final User user;

    public SchoolUserClickListener(ReportHost host, User user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        SchoolLogger.logEvent("ig_school_school_surface_tap_user", this.host.logContext).put("user_id", this.user.getId()).send();
        this.host.onUserClicked(this.user);
    }
}
