package app.ui;

// A feed screen that a contextual feed opens over: its spacing, its scroll to restore and its feed to reset when the contextual feed closes.
public interface ContextualFeedHost extends ActionBarConfigurator, BackPressListener {
    ListSpacingDecorator getSpacingDecorator();

    void restoreScroll();

    void resetFeed();
}
