package app.ui;

// SKELETON
public class FriendshipCache {
}
