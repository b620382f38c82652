package app.ui;

// Hands one live player from the screen that leaves to the screen that opens, so its video keeps playing.
public final class PendingPlayerHolder {
    public static final PendingPlayerHolder INSTANCE = new PendingPlayerHolder();

    public PlaybackHandle pendingPlayer;
}
