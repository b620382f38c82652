package app.ui;

public class FeedActionService {
}
