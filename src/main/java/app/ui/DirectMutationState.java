package app.ui;

// The direct mutation queue's background job: the scheduler it runs on, and whether stopping the queue leaves it scheduled.
public final class DirectMutationState {
    public JobSchedulerProxy jobScheduler;
    public boolean keepJob;
}
