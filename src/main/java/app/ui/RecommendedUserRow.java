/*
 * Renders a suggested-user row: an avatar with an optional reel ring, names, social context, a
 * follow button, and a hide or overflow control. It also builds impression-tracking state for each
 * row. bindRows attaches a StateHolder from createTrackingEvent, which is empty when no
 * ImpressionSource was given. getView reads the position from the model key, reports the bind to
 * RecommendedUserActions, and sends every click to that actions object with the item and position.
 * Per-row reel state on the holder is reset on each bind, so recycled rows do not carry the
 * previous user's reel.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

public final class RecommendedUserRow extends RowAdapter {
    private final Context context;
    private final UserSession userSession;
    private final RecommendedUserActions userActions;
    private final boolean showFollowButton;
    private final boolean showSocialContext;
    private final boolean showDismissButton;
    /**
     * Null when the six-argument constructor is used, which turns impression tracking off.
     */
    private ImpressionSource impressionTracker;

    public RecommendedUserRow(Context context, UserSession cc, RecommendedUserActions actions, boolean showFollowButton, boolean showSocialContext, boolean showDismissButton) {
        this(context, cc, actions, showFollowButton, showSocialContext, showDismissButton, null);
    }

    public RecommendedUserRow(Context context, UserSession cc, RecommendedUserActions actions, boolean showFollowButton, boolean showSocialContext, boolean showDismissButton, ImpressionSource impressionSource) {
        this.context = context;
        this.userSession = cc;
        this.userActions = actions;
        this.showFollowButton = showFollowButton;
        this.showSocialContext = showSocialContext;
        this.showDismissButton = showDismissButton;
        this.impressionTracker = impressionSource;
    }

    /**
     * Returns StateHolder.EMPTY when the row has no tracker; otherwise it returns an event for the
     * item and position, keyed by the item's id and tagged with the tracker as source.
     */
    public static StateHolder createTrackingEvent(RecommendedUserRow v, RecommendedUserItem object, Integer pos) {
        if (v.impressionTracker != null) {
            ImpressionEventBuilder b = StateHolder.of(object, pos);
            b.id = object.getId();
            return b.withSource(v.impressionTracker).build();
        }
        return StateHolder.EMPTY;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object key) {
        if (convertView == null) {
            // The holder looks up its views from the new root, and a fixed id is set on that root
            // view.
            convertView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.row_recommended_user, null);
            convertView.setTag(new RecommendedUserViewHolder(convertView));
            convertView.setId(R.id.recommended_user_row_content_identifier);
        }
        Context context = this.context;
        UserSession cc = this.userSession;
        RecommendedUserViewHolder holder = (RecommendedUserViewHolder) convertView.getTag();
        // The key must be an Integer position; position 0 gets the larger vertical padding, and
        // every other position gets the normal one.
        int position2 = ((Integer) key).intValue();
        RecommendedUserItem column = (RecommendedUserItem) item;
        boolean showFollowButton = this.showFollowButton;
        boolean showSocialContext = this.showSocialContext;
        boolean showDismissButton = this.showDismissButton;
        RecommendedUserActions rowState = this.userActions;
        int verticalPadding = context.getResources().getDimensionPixelSize(position2 == 0 ? R.dimen.row_discover_people_vertical_padding_large : R.dimen.row_discover_people_vertical_padding);
        ViewUtils.setVerticalPadding(holder.root, verticalPadding);
        // Actions are told about every bind, recycled views included, before any listener is set.
        rowState.onUserBound(column, position2);
        RecommendedUserClickListener recommendedUserClickListener = new RecommendedUserClickListener(rowState, column, position2);
        ReelModel reelModel = column.getReel(cc);
        // The ring is hidden when there is no reel or the reel is both seen and fetched. Example:
        // seen but not fetched keeps the ring. With the ring hidden, the avatar click is wired
        // only if showFollowButton, and the container's touch listener is removed.
        if (reelModel == null || (reelModel.isSeen() && reelModel.isFetched())) {
            holder.userId = null;
            holder.reelRing.setVisibility(View.INVISIBLE);
            if (showFollowButton) {
                holder.avatarView.setOnClickListener(recommendedUserClickListener);
            }
            holder.avatarContainer.setOnTouchListener(null);
        } else {
            // With a ring, userId holds the reel id and the avatar is made non-clickable, so
            // touches go to the container's touch helper.
            holder.userId = reelModel.getId();
            if (reelModel.hasUnseenItems()) {
                holder.reelRing.markSeen();
            } else {
                holder.reelRing.markUnseen();
            }
            holder.reelRing.setVisibility(View.VISIBLE);
            holder.avatarView.setClickable(false);
            holder.avatarContainer.setOnTouchListener(holder.touchHelper);
        }
        // Any pending reel load from an earlier bind is cancelled with LOAD_OTHER_REEL and
        // cleared, so it cannot finish on this row's new user.
        holder.touchHelper.reset();
        if (holder.reelLoader != null) {
            holder.reelLoader.cancel(ReelLoadReason.LOAD_OTHER_REEL);
            holder.reelLoader = null;
        }
        // A new binding on each bind ties the holder to the current actions and position.
        holder.avatarRing = new RecommendedUserBinding(rowState, position2, holder);
        holder.avatarView.setUrl(column.user.getProfilePicUrl());
        holder.usernameView.setText(column.user.getUsername());
        VerifiedBadges.applyBadge(holder.usernameView, column.user.isVerified());
        // The full name is hidden when it equals the username. equals is called on getFullName's
        // result.
        if (column.user.getFullName().equals(column.user.getUsername())) {
            holder.fullnameView.setVisibility(View.GONE);
        } else {
            holder.fullnameView.setText(column.user.getFullName());
            holder.fullnameView.setVisibility(View.VISIBLE);
        }
        // Social context is hidden when it is empty or the flag is off. Its top margin depends on
        // whether the full name is visible (0 is View.VISIBLE).
        if (TextUtils.isEmpty(column.socialContext) || !showSocialContext) {
            holder.socialContextView.setVisibility(View.GONE);
        } else {
            holder.socialContextView.setText(column.socialContext);
            holder.socialContextView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams socialContextLayoutParams = (LinearLayout.LayoutParams) holder.socialContextView.getLayoutParams();
            if (holder.fullnameView.getVisibility() != 0) {
                socialContextLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.row_discover_people_social_context_without_fullname_margin_top);
            } else {
                socialContextLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.row_discover_people_social_context_with_fullname_margin_top);
            }
            holder.socialContextView.setLayoutParams(socialContextLayoutParams);
        }
        // The follow button is always shown; its click goes through RecommendedFollowClickListener
        // with the item and position.
        holder.followButton.setVisibility(View.VISIBLE);
        holder.followButton.bind(cc, column.user, new RecommendedFollowClickListener(rowState, column, position2));
        // Screens 1000 pixels wide or narrower get the overflow menu; wider ones get the hide
        // icon. Example: a width of 1080 shows the hide icon.
        boolean shouldUseSmallListButtons = context.getResources().getDisplayMetrics().widthPixels <= 1000;
        FollowStatus followStatus = FriendshipCache.getInstance(cc).getFollowStatus(column.user);
        // The dismiss control needs the flag and a user who, per FriendshipCache, is neither
        // followed nor requested.
        if (showDismissButton && followStatus != FollowStatus.FollowStatusFollowing && followStatus != FollowStatus.FollowStatusRequested) {
            if (shouldUseSmallListButtons) {
                holder.overflowButton.setVisibility(View.VISIBLE);
                // The menu holds one dismiss_user label, the string DismissClickListener compares
                // the chosen item against.
                holder.overflowButton.setOnClickListener(new DismissMenuClickListener(context, new CharSequence[]{context.getString(R.string.dismiss_user)}, rowState, column, position2));
            } else {
                holder.hideButton.setVisibility(View.VISIBLE);
                holder.hideButton.setOnClickListener(new HideIconClickListener(rowState, column, position2));
            }
        } else {
            holder.hideButton.setVisibility(View.GONE);
            holder.overflowButton.setVisibility(View.GONE);
        }
        // The whole row opens the user only when showFollowButton is set.
        if (showFollowButton) {
            holder.root.setOnClickListener(recommendedUserClickListener);
        }
        return convertView;
    }

    @Override
    public final void bindRows(RowViewHolder rh, Object item, Object modelKey) {
        RecommendedUserItem column = (RecommendedUserItem) item;
        Integer position = (Integer) modelKey;
        // One row per suggestion, carrying the tracking state built for its item and position.
        rh.addRow(0).state = createTrackingEvent(this, column, position);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
