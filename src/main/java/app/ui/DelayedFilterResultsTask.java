package app.ui;

// Logs the emoji and stickers found on the device for a query once they have stood for a moment.
public final class DelayedFilterResultsTask implements Runnable {
    private final ResultsAnimator animator;
    private final String query;
    private final int count;

    public DelayedFilterResultsTask(ResultsAnimator animator, String query, int count) {
        this.animator = animator;
        this.query = query;
        this.count = count;
    }

    @Override
    public void run() {
        this.animator.logResults("local", this.query, this.count);
    }
}
