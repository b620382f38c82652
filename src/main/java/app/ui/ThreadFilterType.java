package app.ui;

import info.greensoft.igplus.R;

/** An inbox filter: the header title it shows and the threads it keeps. */
public enum ThreadFilterType {
    ALL(R.string.direct_inbox_header, ThreadCategory.ALL),
    UNREAD(R.string.filter_threads_unread, ThreadCategory.UNREAD),
    STARRED(R.string.filter_threads_starred, ThreadCategory.STARRED);

    public final int titleResId;
    public final ThreadCategory category;

    ThreadFilterType(int titleResId, ThreadCategory category) {
        this.titleResId = titleResId;
        this.category = category;
    }
}
