package app.ui;

// The reel a suggested user comes with, as the suggestion names it.
public final class SuggestedReel {
    public String id;
}
