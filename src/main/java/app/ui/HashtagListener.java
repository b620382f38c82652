package app.ui;

// SKELETON
public class HashtagListener {
}
