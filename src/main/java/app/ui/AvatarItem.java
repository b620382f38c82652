package app.ui;

/** A member shown in the activity strip, with their activity state (3: no presence bubble). */
public final class AvatarItem implements ActivityIndicatorItem {
    public final User user;
    public final int activityState;

    public AvatarItem(User user, int activityState) {
        this.user = user;
        this.activityState = activityState;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
