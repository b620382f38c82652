package app.ui;

// Keeps only the users among a close friends list's entries.
public final class CloseFriendFilter {
    public boolean accept(Object entry) {
        return entry instanceof User;
    }
}
