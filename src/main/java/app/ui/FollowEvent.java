package app.ui;

// Posted when the viewer follows or unfollows someone.
public final class FollowEvent implements Event {
}
