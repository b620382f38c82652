package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The accounts an account header shows, in order. */
public final class ProfileHeaderModel {
    public final List<ProfileItem> items = new ArrayList<>();
    // Whether the header is to be loaded again.
    public boolean needsRefresh;

    public ProfileItem getItem(int index) {
        return this.items.get(index);
    }

    public int getCount() {
        return this.items.size();
    }
}
