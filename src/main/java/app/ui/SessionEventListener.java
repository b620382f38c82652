package app.ui;

import android.app.AlarmManager;
import android.content.Context;

import info.greensoft.igplus.R;

// A session ended: its hourly refresh stops (the job, or the alarm), to be scheduled again at the next login.
public final class SessionEventListener implements EventListener {
    private final Context context;

    public SessionEventListener(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(Event event) {
        SessionRefreshScheduler.jobScheduler.cancel(R.id.ig_http_update_job_id);
        if (SessionRefreshScheduler.refreshIntent != null) {
            ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).cancel(SessionRefreshScheduler.refreshIntent);
            SessionRefreshScheduler.refreshIntent = null;
        }
        SessionRefreshScheduler.refreshScheduled = false;
        AppEventRegistry.instance.unregister(SessionEvent.class, this);
    }
}
