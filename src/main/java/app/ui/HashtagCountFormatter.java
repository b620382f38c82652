package app.ui;

// SKELETON
public class HashtagCountFormatter {
}
