package app.ui;

// An item that takes an emoji reaction, and the reaction picked on it so far.
public class ReactableItem {
    public Reaction selectedReaction;
}
