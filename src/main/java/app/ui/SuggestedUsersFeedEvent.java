package app.ui;

public class SuggestedUsersFeedEvent {
}
