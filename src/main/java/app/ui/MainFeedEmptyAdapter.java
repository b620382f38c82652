/*
 * Renders the main feed's empty state as one row type. Each bind fills an EmptyStateConfig with
 * the icon, title, subtitle and a primary button whose click goes to a NuxClickListener built on
 * this adapter, then applies the config through EmptyStateBinder.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class MainFeedEmptyAdapter extends RowAdapter {
    public final Context context;
    public final UserSession session;
    public final MainFeedFragment listener;

    public MainFeedEmptyAdapter(Context context, UserSession cc, MainFeedFragment uq) {
        this.context = context;
        this.session = cc;
        this.listener = uq;
    }

    /**
     * The button label comes from the session: the find-friends-to-follow string when
     * AccountHelper reports the feature enabled for it, otherwise the alternative find-friends
     * string.
     */
    public static int getTitleResId(UserSession cc) {
        return AccountHelper.isFindFriendsEnabled(cc) ? R.string.find_friends_to_follow : R.string.find_facebook_friends;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group, Object data, Object state) {
        if (view == null) {
            view = EmptyStateBinder.inflateEmptyState(context, group);
        }

        // The config is rebuilt on every bind, so the button label follows the session's current
        // setting even on a recycled view.
        Resources resources = context.getResources();
        EmptyStateConfig emptyStateConfig = new EmptyStateConfig();
        emptyStateConfig.imageRes = R.drawable.nux_main_feed_empty_icon;
        emptyStateConfig.title = resources.getString(R.string.nux_main_feed_empty_title);
        emptyStateConfig.subtitle = resources.getString(R.string.nux_main_feed_empty_subtitle);
        emptyStateConfig.buttonText = resources.getString(getTitleResId(this.session));
        emptyStateConfig.usePrimaryButton = true;
        emptyStateConfig.buttonAction = new NuxClickListener(this);
        EmptyStateBinder.bindEmptyState(view, emptyStateConfig, EmptyStateType.EMPTY);
        return view;
    }

    @Override
    public final void setViewType(RowViewHolder u, Object data, Object state) {
        u.setType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
