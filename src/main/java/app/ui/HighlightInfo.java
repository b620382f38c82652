package app.ui;

// What a suggested highlight reel says about the highlight: the user it was made for.
public final class HighlightInfo {
    public User owner;
}
