package app.ui;

// Posted on the instruction bus to ask screens to reset to their first state.
public final class ResetEvent implements Event {
}
