package app.ui;

// SKELETON
public class FollowChangeEvent {
}
