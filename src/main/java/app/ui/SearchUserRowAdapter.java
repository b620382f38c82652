/*
 * Renders one user row in search lists: an avatar with an optional story ring, name lines, unseen
 * dots, an optional follow button and a verified badge. getView inflates the row and caches its
 * child views in a holder once per new row. On every call it rebinds all views from the User item
 * and its RowPosition state, whose index goes to each click listener. Flags fixed at construction
 * decide whether the follow button and the ring can ever show.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class SearchUserRowAdapter extends RowAdapter {
    private final Context context;
    private final boolean showFollowButton;
    private final UserActions actionListener;
    private final UserSession session;
    /**
     * Read once at construction, so the avatar padding side follows the layout direction the
     * context had then.
     */
    private final boolean rtl;
    private final boolean showRing;
    private final String followSource;

    public SearchUserRowAdapter(Context context, UserSession session, UserActions actionListener, boolean showFollowButton,
            String followSource, boolean showRing) {
        super();
        this.context = context;
        this.session = session;
        this.actionListener = actionListener;
        this.showFollowButton = showFollowButton;
        this.rtl = LayoutDirectionUtils.isRtl(context);
        this.followSource = followSource;
        this.showRing = showRing;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindRow(RowViewHolder viewHolder, Object item, Object state) {
        viewHolder.addViewType(0);
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent, Object item, Object state) {
        if(convertView == null) {
            ViewGroup rowView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.row_search_user, parent, false);
            convertView = rowView;

            final UserRowHolder holder = new UserRowHolder();
            holder.rootView = rowView;
            holder.container = (ViewGroup) convertView.findViewById(R.id.row_search_user_container);
            // The ring avatar lives in a ViewStub that is inflated at once; its views can only be
            // found after that inflation.
            View reelStub = convertView.findViewById(R.id.row_search_avatar_with_ring_stub);
            ((ViewStub) reelStub).inflate();
            holder.avatar = (CircularImageView) convertView.findViewById(R.id.row_search_avatar_in_ring);
            holder.ringSpinner = (GradientSpinner) convertView.findViewById(R.id.reel_seen_state);
            holder.avatarFrame = (FrameLayout) convertView.findViewById(R.id.row_search_avatar_with_ring);
            int reelMarginEnd = this.context.getResources().getDimensionPixelSize(ThemeUtil.resolveAttr(this.context, R.attr.searchReelMarginEnd));
            // The end-side padding goes on the left in right-to-left layouts and on the right
            // otherwise. For example, 12px becomes padding (12,0,0,0) in RTL and (0,0,12,0) in
            // LTR.
            holder.avatarFrame.setPadding(this.rtl ? reelMarginEnd: 0, 0, this.rtl ? 0 : reelMarginEnd, 0);
            holder.unseenDotStart = convertView.findViewById(R.id.unseen_dot_start_aligned);
            holder.unseenDotEnd = convertView.findViewById(R.id.unseen_dot_end_aligned);
            holder.followButton = (FollowButton) convertView.findViewById(R.id.row_search_user_follow_button);
            holder.fullName = (TextView) convertView.findViewById(R.id.row_search_user_fullname);
            holder.username = (TextView) convertView.findViewById(R.id.row_search_user_username);
            holder.username.getPaint().setFakeBoldText(true);
            this.context.getResources().getDimensionPixelOffset(R.dimen.search_row_padding);
            convertView.setTag(holder);
        }

        Context ctx;
        final UserSession session;
        final UserRowHolder holder;
        String followSource;
        boolean showRing;
        UserActions listener;
        boolean showFollowButton;
        boolean hasUnseenReel;

        ctx = this.context;
        session = this.session;
        holder = (UserRowHolder) convertView.getTag();
        User user = (User) item;
        RowPosition position = (RowPosition) state;
        followSource = this.followSource;
        showRing = this.showRing;
        listener = this.actionListener;
        showFollowButton = this.showFollowButton;

        holder.avatar.setUrl(user.getProfilePicUrl());
        // This one listener serves both the row container and, when no ring shows, the avatar, so
        // both report position.index.
        final UserRowClickListener rowClickListener = new UserRowClickListener(this.actionListener, user, position.index);
        // With a ring, tapping the avatar goes to the story listener instead of the row action,
        // and the avatar gets a story-specific description. Without one, the ring is set
        // INVISIBLE, which keeps its layout space.
        if (showRing && ApiClient.instance.shouldShowRing(session, user)) {
            holder.ringSpinner.setVisibility(View.VISIBLE);
            holder.ringSpinner.markUnseen();
            holder.avatarFrame.setOnClickListener(new StoryRingClickListener(listener, user, session, holder, position.index));
            holder.avatarFrame.setContentDescription(ctx.getResources().getString(R.string.story_ring_single_user_description));
        } else {
            holder.avatarFrame.setOnClickListener(rowClickListener);
            holder.ringSpinner.setVisibility(View.INVISIBLE);
            holder.avatarFrame.setContentDescription(ctx.getResources().getString(R.string.single_user_button_description));
        }

        // The count check runs first, so the friendship cache is asked only about users with reel
        // media.
        hasUnseenReel = user.getReelMediaCount() > 0 && FriendshipCache.forSession(session).hasUnseenReel(user);

        // At most one unseen dot shows: the end dot without a follow button, the start dot with
        // one.
        if (hasUnseenReel && !showFollowButton) {
            holder.unseenDotEnd.setVisibility(View.VISIBLE);
        } else {
            holder.unseenDotEnd.setVisibility(View.GONE);
        }

        if (showFollowButton) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.followSource = followSource;
            holder.followButton.bind(session, user, new FollowClickListener(listener, user, position.index));
            holder.unseenDotStart.setVisibility(hasUnseenReel ? View.VISIBLE : View.GONE);
        } else {
            holder.followButton.setVisibility(View.GONE);
            holder.unseenDotStart.setVisibility(View.GONE);
        }

        // Every view is rebound on each call because a recycled convertView still shows the
        // previous user's state.
        String fullNameString = SearchSubtitleHelper.getSubtitle(ctx, user, hasUnseenReel, showFollowButton);
        if(!TextUtils.isEmpty(fullNameString)) {
            holder.fullName.setText(fullNameString);
            holder.fullName.setVisibility(View.VISIBLE);
        } else {
            holder.fullName.setVisibility(View.GONE);
        }
        holder.username.setText(user.getUsername());

        // On older versions the offset comes from the line spacing. A 40px badge with a multiplier
        // of 1.2 gives (int)(0 - 40 * 0.2 / 2) = -4, and a multiplier of 1.0 gives 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean verifiedVisible = user.isVerified();
            VerifiedBadges.showVerifiedBadge(holder.username, verifiedVisible);

        } else {
            // Shift the badge to make up for the extra line spacing
            float width = holder.username.getLineSpacingMultiplier();
            Drawable badgeDrawable = ColorResolver.getDrawable(ctx, R.drawable.verified_profile).mutate();
            int badgeHeight = badgeDrawable.getIntrinsicHeight();
            int verticalOffset = (int) (0 - badgeHeight * (width - 1.0f) / 2.0f);
            int badgeColor = ColorResolver.getColor(ctx, R.color.blue_5);
            VerifiedBadges.showVerifiedBadgeWithPadding(holder.username, user.isVerified(), verticalOffset, badgeColor);
        }
        holder.container.setOnClickListener(rowClickListener);
        holder.container.setOnLongClickListener(new UserLongClickListener(listener, user));
        // rootView is the row view itself, so this sets the same tag it was given at inflation.
        holder.rootView.setTag(holder);

        return convertView;
    }
}
