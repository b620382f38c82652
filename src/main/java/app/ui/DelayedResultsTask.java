package app.ui;

// Logs the GIF stickers found for a query once they have stood for a moment.
public final class DelayedResultsTask implements Runnable {
    private final ResultsAnimator animator;
    private final String query;
    private final int count;

    public DelayedResultsTask(ResultsAnimator animator, String query, int count) {
        this.animator = animator;
        this.query = query;
        this.count = count;
    }

    @Override
    public void run() {
        this.animator.logResults("gif", this.query, this.count);
    }
}
