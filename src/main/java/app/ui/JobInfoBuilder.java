package app.ui;

// A job to schedule: its id, how often it runs (ms) and its values; build() gives the job as set.
public final class JobInfoBuilder {
    public final int jobId;
    public long periodMs;
    public ExtrasBundle extras;

    public JobInfoBuilder(int jobId) {
        this.jobId = jobId;
    }

    public JobInfoBuilder build() {
        JobInfoBuilder job = new JobInfoBuilder(this.jobId);
        job.periodMs = this.periodMs;
        job.extras = this.extras;
        return job;
    }
}
