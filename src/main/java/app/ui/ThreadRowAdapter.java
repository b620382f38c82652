/*
 * Binds thread rows for a sectioned list, leaving view creation and filling to ThreadRowBinder.
 * The item is a DirectItem, and the previousItem slot must carry a ThreadRowState. That state
 * holds the row's position, thread key, typing users, per-row avatar and unseen-dot flags, and an
 * extra count and extra info. Adapter-wide flags come from the constructor and the unseen-dot
 * switch from a theme attribute that defaults to true. Experiment values are read from the session
 * on each bind.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.List;

public final class ThreadRowAdapter extends RowAdapter {
    private final Context context;
    private final AnalyticsModule threadSource;
    private final ThreadRowDelegate callbacks;
    private final UserSession session;
    private final boolean showAvatars;
    private final boolean showGroupAvatars;
    private final boolean unseenDotEnabled;

    public ThreadRowAdapter(Context context, AnalyticsModule threadSource, ThreadRowDelegate callbacks, UserSession session, boolean showAvatars, boolean showGroupAvatars) {
        this.context = context;
        this.threadSource = threadSource;
        this.callbacks = callbacks;
        this.session = session;
        this.showAvatars = showAvatars;
        this.showGroupAvatars = showGroupAvatars;
        this.unseenDotEnabled = ThemeUtil.getBoolean(context, R.attr.directInboxUnseenDotEnabled, true);
    }

    @Override
    public final View getRowView(int position, View convertView, ViewGroup parent, Object item, Object previousItem) {
        if (convertView == null) {
            convertView = ThreadRowBinder.createRowView(this.context, parent);
        }
        ThreadRowState viewState = (ThreadRowState) previousItem;
        Context context = this.context;
        AnalyticsModule analyticsModule = this.threadSource;
        int indexPath = viewState.position;
        InboxRowHolder holder = (InboxRowHolder) convertView.getTag();
        DirectItem item2 = (DirectItem) item;
        ThreadRowDelegate callbacks = this.callbacks;
        ThreadKey threadKey = viewState.threadKey;
        List currentlyTypingUsers = viewState.typingUsers;
        boolean z = this.showAvatars;
        // The avatar experiment is read only when showAvatars is true; otherwise the &&
        // short-circuits and that argument is false.
        ThreadRowBinder.bindRow(context, analyticsModule, indexPath, holder, item2, callbacks, threadKey, currentlyTypingUsers, z, z && ExperimentFlags.INBOX_AVATAR_EXPERIMENT.get(this.session).booleanValue(), viewState.showAvatar, viewState.showGroupAvatar, false, viewState.showUnseenDot, this.unseenDotEnabled, ExperimentFlags.INBOX_ROW_PRIMARY_EXPERIMENT.get(this.session), ExperimentFlags.INBOX_ROW_SECONDARY_EXPERIMENT.get(this.session), this.showGroupAvatars, false, viewState.extraCount, viewState.extraInfo, this.session);
        return convertView;
    }

    @Override
    public final void buildViewTypes(RowViewHolder holder, Object position, Object previousItem) {
        holder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
