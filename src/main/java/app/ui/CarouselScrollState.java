package app.ui;

// The scroll state of a carousel.
public enum CarouselScrollState {
    IDLE,
    DRAGGING,
    SETTLING
}
