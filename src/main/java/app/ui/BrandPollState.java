package app.ui;

// How far the user is through a brand poll in the feed.
public enum BrandPollState {
    FINISHED
}
