/*
 * A paging list adapter for inbox thread rows that supports only view type 0. createItemView
 * builds a thread row through ThreadRowBinder, bindItemView fills it from the DirectItem at that
 * position, and any other type throws IllegalArgumentException. Display flags are fixed at
 * construction except showUnseenDot, which is public and read on each bind. createLoadingView
 * returns a plain empty View.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class InboxRowAdapter extends LoadMoreListAdapter {
    private final Context context2;
    private final ThreadRowDelegate callbacks;
    private final boolean showAvatars;
    private final boolean showGroupAvatars;
    private final UserSession session;
    private final AnalyticsModule threadSource;
    private final boolean unseenDotEnabled;
    public boolean showUnseenDot;

    public InboxRowAdapter(Context context, UserSession session, AnalyticsModule threadSource, ThreadRowDelegate callbacks, boolean showAvatars, boolean showGroupAvatars, boolean showUnseenDot) {
        super(context);
        this.context2 = context;
        this.threadSource = threadSource;
        this.callbacks = callbacks;
        this.showAvatars = showAvatars;
        this.showGroupAvatars = showGroupAvatars;
        this.showUnseenDot = showUnseenDot;
        this.session = session;
        // The theme attribute can switch the unseen dot off; it is true when the theme does not
        // set it.
        this.unseenDotEnabled = ThemeUtil.getBoolean(context, R.attr.directInboxUnseenDotEnabled, true);
    }

    @Override
    public final void bindItemView(View view, Context context, int position) {
        if (getItemViewType(position) == 0) {
            // A null thread key and null typing users are passed with fixed flags and a zero
            // count; the two experiment values are looked up from the session on each bind rather
            // than cached.
            ThreadRowBinder.bindRow(context, this.threadSource, position, (InboxRowHolder) view.getTag(), (DirectItem) getItem(position), this.callbacks, null, null, false, false, this.showAvatars, this.showGroupAvatars, true, this.showUnseenDot, this.unseenDotEnabled, ExperimentFlags.INBOX_ROW_PRIMARY_EXPERIMENT.get(this.session), ExperimentFlags.INBOX_ROW_SECONDARY_EXPERIMENT.get(this.session), false, true, 0, null, this.session);
            return;
        }
        throw new IllegalArgumentException("Unsupported view type");
    }

    @Override
    public final View createLoadingView() {
        return new View(this.context2);
    }

    @Override
    public final View createItemView(Context context, int position, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return ThreadRowBinder.createRowView(context, parent);
        }
        throw new IllegalArgumentException("Unsupported view type");
    }
}
