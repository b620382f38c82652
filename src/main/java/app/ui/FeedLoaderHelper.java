package app.ui;

// The clock the home feed's load tracking reads.
public final class FeedLoaderHelper {
    public long now() {
        return System.currentTimeMillis();
    }
}
