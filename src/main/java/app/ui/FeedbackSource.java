package app.ui;

// Where feed feedback was given.
public enum FeedbackSource {
    FEED_POST
}
