/*
 * Cards come from one MediaItemSource held in item; with none the carousel has zero cards.
 * onCreateViewHolder takes a prefetched card or inflates one, then tags the view with a
 * SuggestedUserCardHolder that onBindViewHolder reads back to fill it from the RecommendedUserItem
 * at that position. Dismiss goes through removeItem, which either animates the removal and runs
 * onDataChanged or, for the last card, posts SuggestedUsersEmptyEvent.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// The cards of a suggested users carousel: each user's picture, names, why they are suggested, follow and dismiss; cards inflated ahead of time come first.
public final class NetegoCarouselAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Activity activity;
    public final AnalyticsModule module;
    public final LoaderScheduler loaderScheduler;
    public final UserSession session;
    public final NetegoSource2 feedState;
    public final Runnable onDataChanged;
    public final NetegoItemClickHandler clickHandler;
    public final NetegoPrefetcher prefetcher;
    public MediaItemSource item;
    public NetegoViewpointTracker viewpointTracker;

    public NetegoCarouselAdapter(Activity activity, AnalyticsModule module, LoaderScheduler loaderScheduler, UserSession session, NetegoSource2 feedState, NetegoItemViewProvider onDataChanged, NetegoItemClickHandler clickHandler, NetegoPrefetcher prefetcher) {
        this.activity = activity;
        this.module = module;
        this.loaderScheduler = loaderScheduler;
        this.session = session;
        this.feedState = feedState;
        this.onDataChanged = onDataChanged;
        this.clickHandler = clickHandler;
        this.prefetcher = prefetcher;
    }

    @Override
    public int getItemCount() {
        return this.item == null ? 0 : this.item.count();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A card prepared ahead by the prefetcher is used before inflating; a null from takeCard
        // falls back to inflation.
        View view = this.prefetcher == null ? null : this.prefetcher.takeCard();
        if (view == null) {
            int layout = this.item != null && this.item.kind != null ? SuggestedCardStyle.layoutFor(this.item.kind) : R.layout.suggested_user_card;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        int width = parent.getResources().getDimensionPixelSize(R.dimen.suggested_user_card_width);
        int height = parent.getResources().getDimensionPixelSize(R.dimen.suggested_user_card_height);
        // Only a view without layout params gets the fixed card size; a prefetched view that
        // already has params keeps them.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        }
        view.setTag(new SuggestedUserCardHolder(view, width, height));
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, int position) {
        // Assumes every entry of the item is a RecommendedUserItem; the cast fails otherwise.
        final RecommendedUserItem recommendedUserItem = (RecommendedUserItem) this.item.getItem(position);
        SuggestedUserCardHolder holder = (SuggestedUserCardHolder) viewHolder.itemView.getTag();
        User user = recommendedUserItem.user;
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, not the bound position, so a card
                // shifted by an earlier dismiss reports where it is now.
                NetegoCarouselAdapter.this.clickHandler.onUserClicked(NetegoCarouselAdapter.this.session, recommendedUserItem, viewHolder.getAdapterPosition());
            }
        });
        holder.avatarImage.setUrl(user.getProfilePicUrl());
        holder.usernameText.setText(user.getUsername());
        // An empty full name falls back to the username, so the second line repeats it instead of
        // staying empty.
        holder.nameText.setText(TextUtils.isEmpty(user.fullName) ? user.getUsername() : user.fullName);
        holder.contextText.setText(recommendedUserItem.context);
        holder.followButton.setVisibility(View.VISIBLE);
        holder.followButton.bind(this.session, user, null);
        // A new suggestion wears the big badge until the carousel's first showing shrinks it to a dot (NewBadgeRunnable).
        View newBadge = viewHolder.itemView.findViewById(R.id.suggested_user_card_new_badge);
        View newDot = viewHolder.itemView.findViewById(R.id.suggested_user_card_small_circle_new_badge);
        // Both badge views must exist in the layout; a layout without them leaves its badges
        // untouched.
        if (newBadge != null && newDot != null) {
            newBadge.setVisibility(recommendedUserItem.isNew && !NewBadgeState.shown ? View.VISIBLE : View.GONE);
            newDot.setVisibility(recommendedUserItem.isNew && NewBadgeState.shown ? View.VISIBLE : View.GONE);
        }
        holder.dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem(viewHolder.getAdapterPosition());
            }
        });
    }

    public void removeItem(int position) {
        // Guards against NO_POSITION (-1) from a tap on a card already being removed, and against
        // stale positions past the end.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        this.item.remove(position);
        // For example, with one card left removeItem(0) drops the count to 0, so only the event is
        // posted.
        if (getItemCount() == 0) {
            EventBus.instance.post(new SuggestedUsersEmptyEvent());
            return;
        }
        notifyItemRemoved(position);
        this.onDataChanged.run();
    }
}
