/*
 * Lets the inbox controller fill and query any list implementation the same way: threads, header,
 * footer, empty state, filter and megaphone go in, and thread presence, the filter button and
 * items come out.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

/** The inbox list's adapter as the inbox controller drives it. */
public interface InboxAdapterBase {
    void setThreads(List threads);

    void setFooterText(String text);

    void setHeader(RequestCounts header);

    void setEmptyState(Context context, ThreadCategory category);

    void setFilter(Context context, ThreadFilterType filter);

    void setMegaphone(FeedItem megaphone);

    boolean hasThreads();

    View getFilterButton();

    Object getItem(int position);
}
