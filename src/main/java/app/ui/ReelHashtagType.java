package app.ui;

// Kind of owner a reel belongs to: a user, a hashtag or a location.
public enum ReelHashtagType {
    USER,
    HASHTAG,
    LOCATION,
    PBIA
}
