package app.ui;

// Posted when a follow relationship shown on a profile changes.
public final class FollowChangeEvent implements Event {
}
