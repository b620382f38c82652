package app.ui;

/** The state of the drawing tools panel. */
public enum PanelState {
    HIDDEN,
    AVAILABLE,
    DISABLED,
    ACTIVE_EMPTY,
    ACTIVE_DRAWING,
    ACTIVE_HAS_DRAWING,
    DRAGGING_COLOR_PICKER
}
