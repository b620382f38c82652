package app.ui;

// The story viewer events of a page bound only for an animation: nothing is done with them.
public final class AnimationConfig implements ReelEventListener {
    @Override
    public final void onItemBound(ReelItem item) {
    }
}
