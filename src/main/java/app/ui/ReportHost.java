package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// What the school directory's user rows report to: the directory's context, handler and log context, and the profile a tapped user opens.
public final class ReportHost {
    public final BaseFragment fragment;
    public final UserSession session;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String logContext;

    public ReportHost(BaseFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
        this.context = fragment.getContext();
        this.logContext = fragment.getModuleName();
    }

    public void onUserClicked(User user) {
        PermissionChecker.openProfile(this.context, this.session, user, this.logContext, null);
    }
}
