package app.ui;

// What a linked entity of a text is: a user (@mention) or a hashtag.
public enum EntityType {
    USER,
    HASHTAG
}
