/*
 * Lists the thread filters offered to the user, each pairing a label string resource with the
 * ThreadFilterType it applies.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum ThreadFilter {
    ALL(R.string.filter_threads_all, ThreadFilterType.ALL),
    UNREAD(R.string.filter_threads_unread, ThreadFilterType.UNREAD),
    STARRED(R.string.filter_threads_starred, ThreadFilterType.STARRED),;

    public final int labelRes;
    public final ThreadFilterType filter;

    ThreadFilter(int labelRes, ThreadFilterType filterType) {
        this.labelRes = labelRes;
        this.filter = filterType;
    }
}
