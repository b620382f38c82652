/*
 * Runnable that stops a direct action queue. It cancels the scheduled mutation job unless the
 * mutation state asks to keep it, marks each job's syncer as not running, then posts a "stop"
 * event to every registered event sink.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class MutationManagerStopTask implements Runnable {
    public final DirectActionQueue manager;

    public MutationManagerStopTask(DirectActionQueue mutationManager) {
        manager = mutationManager;
    }

    @Override
    public final void run() {
        DirectActionQueue dam = this.manager;
        DirectMutationState ms = dam.mutationState;
        JobSchedulerProxy js = ms.jobScheduler;
        // Nothing is cancelled when no scheduler is set or keepJob is true.
        if ((js != null) && !ms.keepJob) {
            js.cancel(R.id.direct_mutation_manager_job_id);
        }

        int n = dam.jobs.size();
        for (int i = 0; i < n; ++i) {
            MutationJob job = dam.jobs.get(i);
            MessageSyncer.setRunning(job.syncer, false);
        }

        for (final DirectEventSink sink : dam.eventSinks) {
            DirectEventSink.post(sink, new DirectEvent("stop").build());
        }
    }
}
