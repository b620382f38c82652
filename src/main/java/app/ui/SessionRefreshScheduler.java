package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.ref.WeakReference;

// A logged-in session's hourly refresh: once the main thread first goes idle after a login (SessionIdleHandler), the
// account is read again every hour, by the app's job scheduler or by a repeating alarm that starts
// SessionRefreshService; a session that ends (SessionEvent) stops it.
public final class SessionRefreshScheduler {
    public static boolean useJobScheduler = true;
    public static final JobSchedulerProxy jobScheduler = new JobSchedulerProxy();
    public static PendingIntent refreshIntent;
    public static boolean refreshScheduled;

    private SessionRefreshScheduler() {
    }

    /** A session was opened into the app: its refresh is scheduled once the main thread is idle. */
    public static void start(Context context, String userId) {
        if (!refreshScheduled) {
            Looper.getMainLooper().getQueue().addIdleHandler(new SessionIdleHandler(new WeakReference(context.getApplicationContext()), userId));
        }
    }

    public static Intent createRefreshIntent(Context context, String userId) {
        return new Intent(context, SessionRefreshService.class).putExtra(SessionFactory.USER_ID_KEY, userId);
    }

    /** The account of the session is read again (accounts/current_user/); screens showing it hear it was updated. */
    public static void refresh(String userId) {
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString(SessionFactory.USER_ID_KEY, userId);
        UserSession session = SessionFactory.fromArguments(arguments);
        if (session == null || session.destroyed) {
            return;
        }
        ApiRequest request = EditProfileRequests.businessPages(session);
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                EventBus.instructionBus.post(new ProfileUpdatedEvent(userId, ((ProfileResponse) response).user));
            }
        };
        request.execute();
    }
}
