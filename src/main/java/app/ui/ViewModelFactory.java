package app.ui;

// The feed screen as the home of its prompt units (activator and self-update): told when one is acted on or dismissed.
public interface ViewModelFactory {
    default void onPromptAction(FeedItem item) {
    }

    default void onPromptDismissed(FeedItem item) {
    }
}
