package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The inbox's filters (All, Unread, Starred): which one is selected, and who is told when it changes. */
public final class ThreadFilterController {
    public final Context context;
    public final UserSession session;
    public final List<ThreadFilterType> filters;
    public final FilterChangeListener listener;
    public ThreadFilterType selectedFilter;

    public ThreadFilterController(Context context, UserSession session, List filters, FilterChangeListener listener) {
        this.context = context;
        this.session = session;
        this.filters = new ArrayList<ThreadFilterType>(filters);
        this.listener = listener;
        this.selectedFilter = this.filters.isEmpty() ? ThreadFilterType.ALL : this.filters.get(0);
    }

    public void select(ThreadFilterType filter) {
        if (filter == this.selectedFilter) {
            return;
        }
        this.selectedFilter = filter;
        if (this.listener != null) {
            this.listener.onFilterChanged(filter);
        }
    }

    /** Brings the filter to the given one; true when it was on another filter and so changed. */
    public static boolean isSelected(ThreadFilterController controller, ThreadFilterType filter) {
        if (controller.selectedFilter == filter) {
            return false;
        }
        controller.select(filter);
        return true;
    }
}
