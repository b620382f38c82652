package app.ui;

// Where an IGTV viewer page stands: idle off or on screen, or sliding on screen.
public enum ViewerItemState {
    IDLE_OFFSCREEN,
    IDLE_ONSCREEN,
    TRANSITIONING_ONSCREEN
}
