package app.ui;

// SKELETON
public class FollowUtil {
}
