package app.ui;

// Told of taps on the live screen's comment area.
public abstract class LiveEventListener {
    public void onCommentsTapped() {
    }
}
