package app;

import android.graphics.RectF;

// Where the story viewer's open animation starts: the tapped ring's bounds, the avatar's bounds, and whether the avatar animates.
public final class ReelTransitionInfo {
    public final RectF fromBounds;
    public final RectF avatarBounds;
    public final boolean skipAvatarAnimation;

    public ReelTransitionInfo(RectF fromBounds, RectF avatarBounds, boolean skipAvatarAnimation) {
        this.fromBounds = fromBounds;
        this.avatarBounds = avatarBounds;
        this.skipAvatarAnimation = skipAvatarAnimation;
    }
}
