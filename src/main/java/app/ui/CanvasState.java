package app.ui;

// The state of an open canvas (rich) story item, shared by its fragment and its layout.
public final class CanvasState {
}
