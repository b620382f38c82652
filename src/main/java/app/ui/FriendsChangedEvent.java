package app.ui;

// Posted when the viewer's friends lists change.
public final class FriendsChangedEvent implements Event {
}
