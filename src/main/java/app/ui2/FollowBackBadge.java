package app.ui2;

// SKELETON
public class FollowBackBadge {
}
