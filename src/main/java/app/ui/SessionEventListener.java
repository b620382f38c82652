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
        SessionManager2.jobScheduler.cancel(R.id.ig_http_update_job_id);
        if (SessionManager2.refreshIntent != null) {
            ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).cancel(SessionManager2.refreshIntent);
            SessionManager2.refreshIntent = null;
        }
        SessionManager2.refreshScheduled = false;
        AppEventRegistry.instance.unregister(SessionEvent.class, this);
    }
}
