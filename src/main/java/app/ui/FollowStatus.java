package app.ui;

// SKELETON
public class FollowStatus {
}
