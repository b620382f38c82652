package app.ui;

// Posted when the viewer passes the gate in front of a sensitive feed.
public final class GatedFeedEvent implements Event {
}
