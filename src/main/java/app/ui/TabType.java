package app.ui;

import info.greensoft.igplus.R;

/** The main activity's tabs; callers pass {@code toString()} to {@code MainActivity.switchToTab}. */
public enum TabType {
    FEED(R.string.tab_feed),
    SEARCH(R.string.tab_search),
    NEWS(R.string.tab_news),
    PROFILE(R.string.tab_profile),
    DIRECT(R.string.direct);

    public final int title;

    TabType(int title) {
        this.title = title;
    }
}
