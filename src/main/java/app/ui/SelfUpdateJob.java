package app.ui;

import android.content.Context;

/**
 * The internal builds' self-update: it asks the internal build service for a newer build, which SelfUpdateFetchCallback
 * downloads and announces. Only employees' builds have that service; nothing schedules the job.
 */
public final class SelfUpdateJob {
    public static final Class LOG = SelfUpdateJob.class;
    public final Context appContext;
    public final UserSession session;

    public SelfUpdateJob(Context context, UserSession session) {
        this.appContext = context.getApplicationContext();
        this.session = session;
    }
}
