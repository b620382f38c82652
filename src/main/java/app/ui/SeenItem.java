package app.ui;

import java.util.List;

/** The activity strip's seen label: who has seen the last message, worded for a group or not. */
public final class SeenItem implements ActivityIndicatorItem {
    public final List users;
    public final boolean isGroup;

    public SeenItem(List users, boolean isGroup) {
        this.users = users;
        this.isGroup = isGroup;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
