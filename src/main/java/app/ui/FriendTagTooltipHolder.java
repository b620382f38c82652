package app.ui;

// The friend-tag hint shown under a name: at most one at a time.
public final class FriendTagTooltipHolder {
    public TooltipHandle tooltipHandle;
}
