package app.ui;

// Whether a see-more row is shown, and where it was first seen in the feed.
public final class SeeMoreState {
    public boolean visible;
    public final int position;

    public SeeMoreState(boolean visible, int position) {
        this.visible = visible;
        this.position = position;
    }
}
