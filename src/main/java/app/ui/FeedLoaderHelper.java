package app.ui;

// The clock the home feed's load tracking reads.
public final class FeedLoaderHelper extends Clock {
}
