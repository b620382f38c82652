package app.ui;

// SKELETON
public class HashtagFollowListener {
}
