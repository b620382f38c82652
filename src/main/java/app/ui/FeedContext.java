package app.ui;

public class FeedContext {
}
