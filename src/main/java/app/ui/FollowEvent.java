package app.ui;

// SKELETON
public class FollowEvent {
}
