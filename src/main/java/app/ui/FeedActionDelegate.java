package app.ui;

public class FeedActionDelegate {
}
