package app.ui;

/** The activity strip's typing label, worded by the activity state (ActivityIndicatorStrings). */
public final class TypingItem implements ActivityIndicatorItem {
    public final int activityState;

    public TypingItem(int activityState) {
        this.activityState = activityState;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
