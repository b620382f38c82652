package app.ui;

// Posted on the creation flow's bus to discard the post being made: the flow goes back to its first step.
public final class ShareDiscardState implements Event {
}
