package app.ui;

// SKELETON
public class HashtagScrollListener {
}
