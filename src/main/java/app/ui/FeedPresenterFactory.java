package app.ui;

// Makes the presenter that follows a feed screen's lifecycle for its rows.
public final class FeedPresenterFactory {
    private FeedPresenterFactory() {
    }

    public static CommentLifecycleListener create(Object fragment, Object fragmentManager, Object module, Object adapterHelper, Object feedController,
            Object selectionController, UserSession session, Object host, Object draftState, Object impressionHelper, Object actionHandler, Object topicEvent) {
        return new CommentLifecycleListener();
    }
}
