package app.ui;

// Where the end-of-feed demarcator's check animation stands: not started, running, or done.
public enum TransitionState {
    PRE_TRANSITION,
    IN_TRANSITION,
    POST_TRANSITION
}
