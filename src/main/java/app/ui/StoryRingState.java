package app.ui;

// What a tray avatar shows for its reel: a pulsing picture while the owner is live.
public final class StoryRingState {
    public final boolean pulsing;
    public final boolean seen;
    public final boolean closeFriends;

    public StoryRingState(HighlightWrapper wrapper) {
        this.pulsing = wrapper.reel.isLive();
        this.seen = wrapper.reel.isSeen();
        this.closeFriends = wrapper.reel.isCloseFriends();
    }
}
