package app.ui;

// Where an invite or upsell facepile unit was first seen in the feed.
public final class FacepileState {
    public final int position;

    public FacepileState(int position) {
        this.position = position;
    }
}
