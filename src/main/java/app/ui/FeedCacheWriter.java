package app.ui;

public class FeedCacheWriter {
}
