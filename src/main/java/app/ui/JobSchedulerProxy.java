package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

// The app's job scheduler: each job (by its id) refreshes the session its values name, every period, while the app
// runs; scheduling a job again replaces it, and a cancelled one stops.
public final class JobSchedulerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> running = new SparseArray<>();

    public void schedule(final JobInfoBuilder job) {
        cancel(job.jobId);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                SessionRefreshScheduler.refresh(job.extras.getString(SessionFactory.USER_ID_KEY));
                JobSchedulerProxy.this.handler.postDelayed(this, job.periodMs);
            }
        };
        this.running.put(job.jobId, run);
        this.handler.postDelayed(run, job.periodMs);
    }

    public void cancel(int jobId) {
        Runnable run = this.running.get(jobId);
        if (run != null) {
            this.handler.removeCallbacks(run);
            this.running.remove(jobId);
        }
    }
}
