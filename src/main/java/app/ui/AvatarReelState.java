/*
 * Maps each reel state to six flags fixed per constant, from which the accessors derive the ring's
 * drawing choices: image shrink, ring rotation, pulsing and badge.
 */
package app.ui;

// What the profile avatar shows of the user's reels: no ring, a story ring (seen or not, close friends or not), a live broadcast or its replay.
public enum AvatarReelState {
    /**
     * Flag order: hasRing, unseen, closeFriends, live, replay, inactive.
     */
    NO_REELS(false, false, false, false, false, false),
    SEEN_STORY(true, false, false, false, false, false),
    UNSEEN_STORY(true, true, false, false, false, false),
    SEEN_CLOSE_FRIENDS_STORY(true, false, true, false, false, false),
    UNSEEN_CLOSE_FRIENDS_STORY(true, true, true, false, false, false),
    LIVE(true, true, false, true, false, false),
    REPLAY(true, true, false, false, true, false),
    /**
     * The one state with inactive set; it keeps the ring but counts as seen.
     */
    INACTIVE_REPLAY(true, false, false, false, true, true);

    private final boolean hasRing;
    private final boolean unseen;
    private final boolean closeFriends;
    private final boolean live;
    private final boolean replay;
    private final boolean inactive;

    AvatarReelState(boolean hasRing, boolean unseen, boolean closeFriends, boolean live, boolean replay, boolean inactive) {
        this.hasRing = hasRing;
        this.unseen = unseen;
        this.closeFriends = closeFriends;
        this.live = live;
        this.replay = replay;
        this.inactive = inactive;
    }

    public final boolean hasRing() {
        return this.hasRing;
    }

    public final boolean isUnseen() {
        return this.unseen;
    }

    public final boolean isCloseFriends() {
        return this.closeFriends;
    }

    /**
     * True only for SEEN_STORY and UNSEEN_STORY, since live, replay and close-friends states are
     * excluded and NO_REELS has no ring.
     */
    public final boolean isStory() {
        return this.hasRing && !this.live && !this.replay && !this.closeFriends;
    }

    public final boolean shouldPulse() {
        return this.live;
    }

    public final boolean shouldShowBadge() {
        // Only LIVE, REPLAY and INACTIVE_REPLAY show a badge.
        return this.live || this.replay;
    }

    public final boolean isReplay() {
        return this.replay;
    }

    public final boolean isInactive() {
        return this.inactive;
    }

    public final float getImageScale() {
        // Ringed states draw the photo at 88% scale, e.g. 100 px becomes 88 px; NO_REELS keeps
        // full size.
        return this.hasRing ? 0.88f : 1.0f;
    }

    public final float getRingRotation() {
        return this.live ? -90.0f : 0.0f;
    }
}
