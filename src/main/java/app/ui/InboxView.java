/*
 * Maps the inbox adapter's general calls onto this view's own setters. Footer text goes to the
 * search query slot, the header to the request counts, the megaphone to the status info, and the
 * filter button to the search view. Thread presence is read from the item count, so implementers
 * only supply the abstract getters and setters.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

/** An inbox list made of sections: the controller's steps land on the section each one fills. */
public interface InboxView extends InboxAdapterBase {
    View getSearchView();

    int getUnreadCount();

    void setRequestCounts(RequestCounts counts);

    void setSearchQuery(String query);

    int getItemCount();

    boolean hasContent();

    boolean isEmpty();

    void setSuggestions(List suggestions);

    void setStatusInfo(FeedItem statusInfo);

    void notifyDataSetChanged();

    FeedItem getStatusInfo();

    void setHeaderData(HeaderData headerData);

    /** The footer text stands where the search query would: the row-limit disclaimer. */
    @Override
    default void setFooterText(String text) {
        setSearchQuery(text);
    }

    @Override
    default void setHeader(RequestCounts header) {
        setRequestCounts(header);
    }

    @Override
    default void setEmptyState(Context context, ThreadCategory category) {
        // Takes the first filter whose category matches; if none matches, no filter is set and no
        // refresh happens.
        for (ThreadFilterType filter : ThreadFilterType.values()) {
            if (filter.category == category) {
                setFilter(context, filter);
                // Refreshes only after the filter is applied, then returns so a later filter of
                // the same category is not applied.
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    default void setMegaphone(FeedItem megaphone) {
        setStatusInfo(megaphone);
    }

    @Override
    default boolean hasThreads() {
        // Counts every row that getItemCount reports; zero means no threads.
        return getItemCount() > 0;
    }

    @Override
    default View getFilterButton() {
        return getSearchView();
    }
}
