package app.ui;

import java.util.Comparator;

// The order of explore's stories tray: the top live item first, then reels with unseen stories, then the seen ones.
public final class ItemComparator implements Comparator<ExploreItem> {
    @Override
    public int compare(ExploreItem a, ExploreItem b) {
        return Integer.compare(rank(a), rank(b));
    }

    private static int rank(ExploreItem item) {
        if (item.type == ItemType.TOP_LIVE) {
            return 0;
        }
        return item.reel.isViewed() ? 2 : 1;
    }
}
