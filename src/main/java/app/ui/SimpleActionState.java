package app.ui;

// Where a simple action unit was first seen in the home feed.
public final class SimpleActionState {
    public final int position;

    public SimpleActionState(int position) {
        this.position = position;
    }
}
