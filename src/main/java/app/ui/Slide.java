package app.ui;

// Motion state of a sliding pager.
public enum Slide {
    IDLE,
    DRAGGING,
    SETTLING
}
