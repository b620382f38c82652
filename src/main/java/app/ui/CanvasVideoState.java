package app.ui;

// Where a canvas video was stopped, so that it plays on from there.
public final class CanvasVideoState {
    public int position;
}
