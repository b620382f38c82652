/*
 * Binds one recycled featured-user row: profile picture, username, full name, social context, a
 * follow button and a view-profile button, plus a reel ring around the picture when there is a
 * reel to show. The view holder lives in the view's tag. Every bind rewrites the holder's
 * listeners, reel id, reel loader and reel viewer, so nothing carries over from the user the row
 * showed before. Only one view type is declared, so any recycled view fits any row.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

public final class FeaturedUserAdapter extends RowAdapter {

    private final Context context;
    private final UserSession userSession;
    private final FeaturedUserListener listener;

    public FeaturedUserAdapter(Context context, UserSession userSession, FeaturedUserListener listener) {
        this.context = context;
        this.userSession = userSession;
        this.listener = listener;
    }

    @Override
    public final View bindView(int position, View view, ViewGroup parent, Object model, Object state) {
        // A row is inflated only when no recycled view is given. The holder is built once and kept
        // in the tag, so later binds skip the view lookups.
        if (view == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.featured_user_header, null);
            view = layout;
            layout.setTag(new FeaturedUserViewHolder(view));
        }
        FeaturedUserViewHolder holder = (FeaturedUserViewHolder) view.getTag();
        RecommendedUserItem item = (RecommendedUserItem) model;
        User user = item.user;
        holder.profilePicture.setUrl(user.getProfilePicUrl());
        holder.usernameView.setText(user.getUsername());
        // Before Lollipop, the username is drawn in fake bold through its paint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.usernameView.getPaint().setFakeBoldText(true);
        }
        String fullName = user.fullName;
        if (TextUtils.isEmpty(fullName)) {
            // GONE, so an empty full name takes up no space.
            holder.fullNameView.setVisibility(View.GONE);
        } else {
            holder.fullNameView.setVisibility(View.VISIBLE);
            holder.fullNameView.setText(fullName);
        }
        holder.socialContextView.setText(user.socialContext);
        // New listeners are created on every bind, holding the current user and holder, so a
        // recycled row never acts on the user it showed before.
        holder.followButton.bind(userSession, user, new FollowButtonListener(listener, holder, userSession, user, context));
        holder.viewProfileButton.setOnClickListener(new ViewProfileClickListener(listener, user));
        // Look up the reel lazily the first time the row is bound
        if (item.reel == null) {
            SuggestedReel reelInfo = item.reelInfo;
            // Needs both reelInfo and its id. If either is missing, item.reel stays null and the
            // lookup is tried again on the next bind.
            if (reelInfo != null && reelInfo.id != null) {
                item.reel = BroadcastCache.getInstance(userSession).getReel(item.reelInfo.id);
            }
        }
        Reel reel = item.reel;
        // The ring shows only when the item asks for a reel, a reel was found, and that reel is
        // either not fetched yet or not seen. A fetched and seen reel gets no ring.
        if (item.showReel && reel != null && (!reel.isFetched() || !reel.isSeen())) {
            holder.reelId = reel.getId();
            if (reel.hasNewItems()) {
                holder.reelRing.markSeen();
            } else {
                holder.reelRing.markUnseen();
            }
            holder.reelRing.setVisibility(View.VISIBLE);
            // While a ring is shown, the picture stops taking clicks and touches on its container
            // go to the holder's touch helper instead.
            holder.profilePicture.setClickable(false);
            holder.profilePictureContainer.setOnTouchListener(holder.clickHandler);
        } else {
            holder.reelId = null;
            // INVISIBLE, which keeps the ring's space in the layout.
            holder.reelRing.setVisibility(View.INVISIBLE);
            holder.profilePictureContainer.setOnTouchListener(null);
        }
        // The touch helper is reset and any reel load still running for this holder is cancelled,
        // since the recycled row may have started loading another user's reel.
        holder.clickHandler.reset();
        if (holder.reelLoader != null) {
            holder.reelLoader.cancel(ReelLoadReason.LOAD_OTHER_REEL);
            holder.reelLoader = null;
        }
        holder.reelViewer = new FeaturedReelClickHandler(listener, holder);
        return view;
    }

    @Override
    public final void addViewTypes(ViewTypeBuilder collector, Object model, Object state) {
        // Every model maps to view type 0, which matches the count of 1 returned below.
        collector.add(0);
    }

    @Override
    public  int getViewTypeCount() {
        return 1;
    }
}
