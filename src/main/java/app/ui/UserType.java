package app.ui;

// What a reel owner or a consent flow user is.
public enum UserType {
    USER, HASHTAG, EXISTING_USER
}
