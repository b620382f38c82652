/*
 * Names the two music overlay pages and maps each one to a fragment name string and to the view id
 * of its container.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum OverlayPage {
    BROWSE,
    SEARCH;

    public final String getFragmentName() {
        switch (this) {
            case BROWSE:
                return "MUSIC_LANDING_PAGE_FRAGMENT_NAME";
            case SEARCH:
                return "MUSIC_SEARCH_RESULTS_FRAGMENT_NAME";
            // Not reached with only two constants, but the switch needs a return on every path.
            default:
                return null;
        }
    }

    public final int getContainerId() {
        switch (this) {
            case BROWSE:
                return R.id.music_overlay_landing_page_container;
            case SEARCH:
                return R.id.music_overlay_search_results_container;
            default:
                return 0;
        }
    }
}
