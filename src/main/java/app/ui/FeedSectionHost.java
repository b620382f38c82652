package app.ui;

// The screen that hosts the feed's megaphones: told of their actions, updates, dismissals and impressions.
public interface FeedSectionHost extends ViewModelFactory, ActivatorsListener {
    void onNetegoAction(FeedItem item, MegaphoneButton button);

    @Override
    void onActivatorTriggered(ActivatorType type);

    void onSelfUpdate(FeedItem item);

    void onItemDismissed(FeedItem item);

    void onItemSeen(FeedItem item);

    @Override
    default void onPromptAction(FeedItem item) {
        onSelfUpdate(item);
    }

    @Override
    default void onPromptDismissed(FeedItem item) {
        onItemDismissed(item);
    }
}
