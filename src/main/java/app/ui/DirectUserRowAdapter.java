/*
 * Binds the user rows of a direct-message user list. Each row shows an avatar, the username with
 * its verified mark, the full name, and either a follow button or a blocked label, and tapping a
 * row passes the user to the SheetRefresher. Whether presence badges may appear at all is decided
 * once in the constructor; for each row the badge also depends on
 * DirectActivityHelper.shouldShowPresence.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class DirectUserRowAdapter extends RowAdapter {
    private final Context context;
    private final AnalyticsModule analyticsSource;
    private final boolean isInlineFollowEnabled;
    private final SheetRefresher listener;
    private final DirectThreadState blockChecker;
    private final UserSession userSession;

    public DirectUserRowAdapter(Context context, UserSession userSession, AnalyticsModule sourceModule, SheetRefresher listener) {
        this.context = context;
        this.userSession = userSession;
        analyticsSource = sourceModule;
        this.listener = listener;

        // Read once at construction, so later changes to the flag or to the user's presence
        // preference only take effect in a new adapter.
        isInlineFollowEnabled = ExperimentFlags.presenceBadgeSetting.getForSession(userSession)
                && UserPrefs.getInstance(userSession).isPresenceEnabled();

        blockChecker = DirectThreadState.getInstance(userSession);
    }

    @Override
    public final View bindRowView(int position, View cachedView, ViewGroup parent, Object data, Object extra) {
        // Recycled rows reuse the holder stored in the view tag. Only a new row is inflated and
        // has its views looked up, and its avatar spinner is turned off once here.
        if (cachedView == null) {
            cachedView = LayoutInflater.from(context).inflate(R.layout.direct_user_row, parent, false);
            UserRowViewHolder holder = new UserRowViewHolder();
            holder.avatar = cachedView.findViewById(R.id.row_user_avatar);
            holder.primaryName = cachedView.findViewById(R.id.row_user_primary_name);
            holder.secondaryName = cachedView.findViewById(R.id.row_user_secondary_name);
            holder.followButton = cachedView.findViewById(R.id.button);
            holder.blockedText = cachedView.findViewById(R.id.row_user_blocked_text);

            holder.avatar.setGradientSpinnerVisible(false);
            cachedView.setTag(holder);
        }

        User user = (User) data;
        UserSession userSession1 = userSession;
        AnalyticsModule sourceModule = analyticsSource;
        boolean showBadge = isInlineFollowEnabled
                && DirectActivityHelper.shouldShowPresence(blockChecker, user);
        SheetRefresher listener1 = listener;

        UserRowViewHolder holder = (UserRowViewHolder) cachedView.getTag();

        // Set click listener for the row
        cachedView.setOnClickListener(new RowClickListener(listener1, user));

        // Setup userIcon
        holder.avatar.setSource(sourceModule.getModuleName());
        holder.avatar.setAvatarUrl(user.getProfilePicUrl(), null);
        // Passing null clears a badge left from a previous user on a recycled row.
        Drawable presenceDrawable = showBadge
                ? ColorResolver.getDrawable(holder.avatar.getContext(), R.drawable.presence_indicator_badge_medium_large)
                : null;
        holder.avatar.setBadgeDrawable(presenceDrawable);

        // Setup userName
        UsernameBinder.bind(holder.primaryName, user.getUsername(), user.isVerified());

        // Setup full name
        holder.secondaryName.setText(user.getFullName());

        // Blocked users show a label instead of the follow button
        if (user.blocked) {
            holder.followButton.setVisibility(View.GONE);
            holder.blockedText.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the visibility of both views, because a recycled row may still
            // show the other state.
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.bindUser(userSession1, user, null);
            holder.blockedText.setVisibility(View.GONE);
        }
        return cachedView;
    }

    @Override
    public final void bindHeader(RowViewHolder holder, Object data, Object extra) {
        User user = (User) data;
        Void avoid = (Void) extra;
        // Every header gets view type 0, the single type counted by getViewTypeCount.
        holder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
