/*
 * Supplies header data for the location page from the fragment's live state. The title names the
 * sort mode only while the contextual feed is active, the subtitle is the venue name, and the
 * layout type depends on whether a location name is set.
 */
package app.ui;

import info.greensoft.igplus.R;

/**
 * Model for the header appearing above location information pages.
 */
public final class LocationHeaderModel implements LocationSource {
    public ReelRingState headerState;
    public final LocationFeedFragment fragment;

    public LocationHeaderModel(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getTitle() {
        if (fragment.contextualHelper.isActive()) {
            int titleRes = 0;
            // TOP and RECENT map to string resources, while PLACES and UNSPECIFIED give no title.
            switch (fragment.sortMode) {
                case TOP:
                    titleRes = R.string.top_posts;
                    break;
                case RECENT:
                    titleRes = R.string.most_recent;
                    break;
                case PLACES:
                case UNSPECIFIED:
                    return null;
                default:
                    break;
            }
            return fragment.getContext().getString(titleRes);
        }
        return null;
    }

    @Override
    public final String getSubtitle() {
        return fragment.venue != null ? fragment.venue.name : null;
    }

    @Override
    public final ReelRingState getHeaderState() {
        return headerState;
    }

    @Override
    public final int getLayoutType() {
        // Layout type 1 while locationName is null and 2 once it is set; resetFeed sets it back to
        // null.
        return fragment.locationName == null ? 1 : 2;
    }

    @Override
    public final int getSpanCount() {
        return 1;
    }
}
