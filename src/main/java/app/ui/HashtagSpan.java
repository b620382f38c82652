package app.ui;

// SKELETON
public class HashtagSpan {
}
