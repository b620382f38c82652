package app.ui;

// Posted on the instruction bus to ask the main feed to refresh.
public final class RefreshEvent implements Event {
}
