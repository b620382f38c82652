package app.ui;

import info.greensoft.igplus.R;

/**
 * Label naming the sort order, shown while the contextual location feed is active.
 */
public final class LocationSortLabel {
    public ReelRingState labelHolder;
    public final LocationFeedFragment fragment;

    public LocationSortLabel(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * While the contextual feed is active, this names the order: TOP gives "top posts" and RECENT
     * gives "most recent". PLACES, UNSPECIFIED, and the inactive state give null.
     */
    public final String getSortLabel() {
        if (fragment.contextualHelper.isActive()) {
            int labelRes = 0;
            switch (fragment.sortMode) {
                case TOP:
                    labelRes = R.string.top_posts;
                    break;
                case RECENT:
                    labelRes = R.string.most_recent;
                    break;
                case PLACES:
                case UNSPECIFIED:
                    return null;
                default:
                    break;
            }
            return fragment.getContext().getString(labelRes);
        }
        return null;
    }
}
