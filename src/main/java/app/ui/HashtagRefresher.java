package app.ui;

// SKELETON
public class HashtagRefresher {
}
