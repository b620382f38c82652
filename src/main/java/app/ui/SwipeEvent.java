package app.ui;

// A swipe gesture in progress, handed to each SwipeGestureCallback.
public final class SwipeEvent {
}
