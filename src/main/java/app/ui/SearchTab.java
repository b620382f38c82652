/*
 * Lists the four search tabs. Each carries string resource ids for its title and hint and a
 * drawable resource id for its icon.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum SearchTab {
    ALL (R.string.blended_search_tab_text, R.drawable.tab_top, R.string.search_for_blended),
    USERS (R.string.people, R.drawable.tab_people, R.string.search_people),
    TAGS (R.string.tags, R.drawable.tab_tags, R.string.search_tags),
    PLACES (R.string.explore_places, R.drawable.tab_places, R.string.search_places);

    public final int titleRes;
    public final int iconRes;
    public final int hintRes;
 
    private SearchTab(int titleRes, int iconRes, int hintRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.hintRes = hintRes;
    }
}
