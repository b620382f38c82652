/*
 * Runs once when the main thread's message queue goes idle, schedules an hourly session refresh
 * for one user, and registers a listener for session events. The context is held weakly, so if it
 * is gone nothing is scheduled. Returning false removes this handler from the queue after the run.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.MessageQueue;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class SessionIdleHandler implements MessageQueue.IdleHandler {
    public final WeakReference contextRef;
    public final String userId;

    public SessionIdleHandler(WeakReference contextRef, String userId) {
        this.contextRef = contextRef;
        this.userId = userId;
    }

    @Override
    public final boolean queueIdle() {
        // A cleared context skips all scheduling and leaves the scheduled flag untouched.
        if (this.contextRef.get() != null) {
            Context context = (Context) this.contextRef.get();
            // schedule the hourly refresh either as a job or as a repeating alarm
            if (SessionRefreshScheduler.useJobScheduler) {
                JobSchedulerProxy scheduler = SessionRefreshScheduler.jobScheduler;
                ExtrasBundle extras = ExtrasBundles.create();
                extras.putString("IgSessionManager.USER_ID", this.userId);
                // The job id comes from a resource id, and the extras carry the user id the job
                // will refresh.
                JobInfoBuilder builder = new JobInfoBuilder(R.id.ig_http_update_job_id);
                // 3600000 ms is one hour between runs.
                builder.periodMs = 3600000L;
                builder.extras = extras;
                scheduler.schedule(builder.build());
            } else {
                // No flags, so the pending intent can be sent on every repeat of the alarm.
                SessionRefreshScheduler.refreshIntent = PendingIntent.getService(context, 0, SessionRefreshScheduler.createRefreshIntent(context, this.userId), 0);
                ((AlarmManager) context.getSystemService("alarm")).setInexactRepeating(3, 5000L, 3600000L, SessionRefreshScheduler.refreshIntent);
            }
            // Set on both paths so other code can see a refresh is already scheduled.
            SessionRefreshScheduler.refreshScheduled = true;
            AppEventRegistry.instance.register(SessionEvent.class, new SessionEventListener(context));
        }
        return false;
    }
}
