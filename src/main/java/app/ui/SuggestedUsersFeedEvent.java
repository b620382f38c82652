package app.ui;

// Bus event asking the main feed to show its suggested users.
public final class SuggestedUsersFeedEvent implements Event {
}
