/*
 * Shows recommendation cards for users or hashtags, with an optional NUX header item at the front.
 * setRecommendations fills items from a MediaItemSource and stores it as feed, and both
 * onBindViewHolder and onViewAttachedToWindow read feed and listener, so those must be set before
 * the list is shown. onCreateViewHolder takes a card view from the ViewPool when one is available,
 * otherwise inflates it, and builds a three-image preview grid in code. Binding fills text, follow
 * buttons and previews. Attaching a view reports an impression. removeItem drops a card from both
 * lists and either animates the removal or posts a RefreshEvent.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.ui.widget.base.BoundedLinearLayout;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecommendationAdapter extends RecyclerAdapter {
    private static final int ITEM_VIEW_TYPE_HEADER  = 1;
	/**
	 * Items of type AccountRecItem map to 0 and RecommendationNuxHeader to 1; any other element in items makes
	 * getItemViewType, onBindViewHolder and onCreateViewHolder throw.
	 */
	private static final int ITEM_VIEW_TYPE_ITEM = 0;

    public final Context context;
    public final Runnable dismissCallback;
    public RecommendationEventListener listener;
    /**
     * The card width is 78% of the screen width. For example, 1080 px gives (int) 842.4 = 842. It
     * sizes the photo grid, the info view's maximum width, the gradient height (842 / 3 = 280) and
     * the header width.
     */
    public final int cardWidth;
    public final String label;
    public final UserSession userSession;
    public final ViewPool viewPool;
    /**
     * Null until setRecommendations runs. Binding reads feed.enabled and impressions read its id
     * and sourceKey.
     */
    public MediaItemSource feed;
    public final List items;
    public final AnalyticsModule module;
    public final boolean showMediaPreview;
    /**
     * Passed unchanged with each user impression. It is separate from the adapter positions of the
     * cards.
     */
    public int position;

    public RecommendationAdapter(
    		Context context,
    		Runnable runnable,
    		ViewPool viewPool,
    		UserSession userSession,
    		AnalyticsModule moduleProvider,
    		int position,
    		String label)
    {
        this.context = context;
        this.dismissCallback = runnable;
        this.userSession = userSession;
        this.module = moduleProvider;
        this.position = position;
        this.label = label;
        this.cardWidth = (int) (ViewUtils.getScreenWidth(this.context) * 0.78F);
        this.items = new ArrayList();
        this.viewPool = viewPool;
        // The experiment flag is read once, so a later change does not affect an adapter that
        // already exists.
        this.showMediaPreview = ComposerExperiments.showMediaPreviewFlag.get(this.userSession).booleanValue();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type depends only on the element's class. This is the throwing case described
        // in the field comment above.
        Object item = this.items.get(position);
        if (item instanceof AccountRecItem) {
            return ITEM_VIEW_TYPE_ITEM;
        }
        if (item instanceof RecommendationNuxHeader) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        throw new UnsupportedOperationException("Unknown view type");
    }

    // Shows the next preview of the iterator on the button, or hides the button when none is left.
    public static void bindMediaButton(Context context, Iterator iterator, IgImageButton mediaButton, AnalyticsModule moduleProvider, boolean z) {
        // Each call takes one element from the shared iterator. Three calls in a row therefore
        // fill three buttons in preview order. For example, with two previews the third button is
        // hidden, and INVISIBLE keeps its space in the grid.
        if (iterator.hasNext()) {
            FeedItem feedItem = (FeedItem) iterator.next();
            mediaButton.moduleName = moduleProvider.getModuleName();
            // The flag chooses the preview URL. Otherwise the full image URL is resolved for the
            // context.
            mediaButton.setUrl(z ? feedItem.getPreviewImageUrl() : feedItem.getImageUrl(context));
            mediaButton.showOverlay = false;
            mediaButton.setVisibility(View.VISIBLE);
            return;
        }
        mediaButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onBindViewHolder(ItemPosition holder, int position) {
        // The branch follows the holder's view type, which the adapter set when it created the
        // holder from getItemViewType.
        switch(holder.getItemViewType()) {

            case RecommendationAdapter.ITEM_VIEW_TYPE_ITEM: {
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                AccountRecItem accountRecItem = (AccountRecItem) this.items.get(position);
                cardViewHolder.title.setText(accountRecItem.title);
                cardViewHolder.subtitle.setText(accountRecItem.subtitle);
                switch (accountRecItem.type) {
                    case USER:
                        cardViewHolder.profileImage.setVisibility(View.VISIBLE);
                        cardViewHolder.profileImage.setUrl(accountRecItem.user.getProfilePicUrl());
                        break;
                    case HASHTAG:
                        cardViewHolder.profileImage.setVisibility(View.GONE);
                        break;
                }
                // New listeners are created on every bind with this holder and item, so a recycled
                // view never keeps the click targets of the item it showed before.
                cardViewHolder.cardView.setOnClickListener(new CardClickListener(this, cardViewHolder, accountRecItem));
                cardViewHolder.dismissButton.setOnClickListener(new RecommendationDismissClickListener(this, cardViewHolder, accountRecItem));
                // The numbers are the View.VISIBLE and View.GONE values: the dismiss button shows
                // only when the feed is enabled.
                ViewUtils.setVisible(cardViewHolder.dismissButton, this.feed.enabled ? 0 : 8);
                // Exactly one of the two follow buttons is bound and made visible, and the other
                // is hidden, so a recycled card switching between user and hashtag shows the right
                // one.
                switch (accountRecItem.type) {
                    case USER:
                        cardViewHolder.userFollowButton.bind(this.userSession, accountRecItem.user, new UserFollowListener(this, cardViewHolder, accountRecItem));
                        cardViewHolder.hashtagFollowButton.setVisibility(View.GONE);
                        cardViewHolder.userFollowButton.setVisibility(View.VISIBLE);
                        break;
                    case HASHTAG:
                        cardViewHolder.hashtagFollowButton.bind(accountRecItem.hashtagName, new HashtagFollowListener(this, cardViewHolder, accountRecItem));
                        cardViewHolder.userFollowButton.setVisibility(View.GONE);
                        cardViewHolder.hashtagFollowButton.setVisibility(View.VISIBLE);
                        break;
                }
                // One iterator is shared across three calls. The large button always gets the full
                // image URL, and the top and bottom buttons use preview URLs only when
                // showMediaPreview is true.
                Iterator it = accountRecItem.previews.iterator();
                bindMediaButton(this.context, it, cardViewHolder.mediaButton, this.module, false);
                bindMediaButton(this.context, it, cardViewHolder.topButton, this.module, this.showMediaPreview);
                bindMediaButton(this.context, it, cardViewHolder.bottomButton, this.module, this.showMediaPreview);
                return;

            }
            case RecommendationAdapter.ITEM_VIEW_TYPE_HEADER: {
                NuxViewHolder netegoHeader = (NuxViewHolder) holder;
                netegoHeader.confirmButton.setOnClickListener(new NuxConfirmClickListener(this, netegoHeader));
                netegoHeader.dismissButton.setOnClickListener(new NuxDismissClickListener(this, netegoHeader));
                return;
            }
        }

        // Reached only for a view type that neither case handles.
        throw new UnsupportedOperationException("Unknown view type");
    }

    /**
     * A height of 0 with weight 1 makes the two buttons in the vertical column split its height
     * equally. Only the top button gets the photo_grid_spacing bottom margin, which forms the gap
     * between the two.
     */
    public static IgImageButton createImageButton(Context context, boolean bottomMargin) {

        IgImageButton button = new IgImageButton(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        if (bottomMargin) {
            params.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        }
        button.setLayoutParams(params);

        return button;
    }

    @Override
    public final ItemPosition onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View cachedView;

        switch (viewType) {
            default:
                throw new UnsupportedOperationException("Unknown view type");

            case ITEM_VIEW_TYPE_ITEM: {

                ViewPool viewPool = this.viewPool;
                // The pool is optional. When present, it is polled only after the main-thread
                // check, and an empty pool yields null.
                if (viewPool != null) {
                    ThreadChecker.checkMainThread(MainThreadHelper.now());
                    cachedView = viewPool.views.poll();
                } else {
                    cachedView = null;
                }

                // This covers both a missing pool and an empty pool.
                if (cachedView == null) {
                    cachedView = LayoutInflater.from(this.context).inflate(R.layout.interest_recommendation_card, viewGroup, false);
                }

                IgImageButton mediaButton = new IgImageButton(this.context);
                IgImageButton topButton = createImageButton(this.context, true);
                IgImageButton bottomButton = createImageButton(this.context, false);

                FrameLayout mediaGrid = (FrameLayout) cachedView.findViewById(R.id.media_grid);
                LinearLayout rowLayout = new LinearLayout(this.context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Index 0 places the row as the first child of the FrameLayout, so it is drawn
                // beneath the layout's other children, such as the gradient.
                mediaGrid.addView(rowLayout, 0);

                LinearLayout column = new LinearLayout(this.context);
                column.setOrientation(LinearLayout.VERTICAL);
                column.addView(topButton);
                column.addView(bottomButton);

                PhotoGridRows.addPhotoPair(this.context, rowLayout, mediaButton, column, this.cardWidth, 1);
                ((BoundedLinearLayout) cachedView.findViewById(R.id.interest_recommendation_info_view)).setMaxWidth(this.cardWidth);
                // The gradient's height is one third of the card width.
                cachedView.findViewById(R.id.gradient).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.cardWidth / 3));

                return new CardViewHolder(
                		cachedView,
                		(CircularImageView) cachedView.findViewById(R.id.profile_image),
                		(TitleTextView) cachedView.findViewById(R.id.title),
                        (TitleTextView) cachedView.findViewById(R.id.subtitle),
                        (FollowButton) cachedView.findViewById(R.id.user_follow_button),
                        (HashtagFollowButton) cachedView.findViewById(R.id.hashtag_follow_button),
                        cachedView.findViewById(R.id.interest_recommendation_dismiss_button),
                        mediaButton,
                        topButton,
                        bottomButton,
                        this.label);
            }

            case ITEM_VIEW_TYPE_HEADER: {
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.hashtag_recommendation_netego_nux, viewGroup, false);
                // The header takes the same width as a card, so it lines up with the cards next to
                // it.
                itemView.setLayoutParams(new ItemLayoutParams(this.cardWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                return new NuxViewHolder(
                		itemView,
                		itemView.findViewById(R.id.nux_confirmation_button),
                		itemView.findViewById(R.id.interest_recommendation_dismiss_button));
            }
        }

    }

    @Override
    public final void onViewAttachedToWindow(ItemPosition holder) {
        super.onViewAttachedToWindow(holder);
        // The holder's adapter position indexes items directly. This assumes items has not changed
        // since the view was bound.
        int position = holder.getAdapterPosition();
        if (this.items.get(position) instanceof RecommendationNuxHeader) {
            this.listener.onHeaderImpression(this.feed.getId(), this.feed.sourceKey);
            return;
        }
        AccountRecItem accountRecItem = (AccountRecItem) this.items.get(position);
        switch (accountRecItem.type) {
            case HASHTAG:
                // Hashtag impressions report the position with the header excluded. User
                // impressions below pass the raw adapter position together with the adapter's
                // position field.
                this.listener.onHashtagImpression(accountRecItem, toDataPosition(this.items, position), this.feed.sourceKey);
                return;
            case USER:
                this.listener.onUserImpression(accountRecItem, position, this.feed.sourceKey, this.position);
                return;
            default:
                return;
        }
    }

    // Adapter position without the leading header item, or -1 for an empty list.
    public static int toDataPosition(List items, int position) {
        // For example, for [header, a, b], position 2 becomes 1. Without a header it stays 2.
        if (items.isEmpty()) {
            return -1;
        }
        return items.get(0) instanceof RecommendationNuxHeader ? position - 1 : position;
    }

    /**
     * This replaces all items and sets feed first, so later binds and impressions read the new
     * source.
     */
    public final void setRecommendations(MediaItemSource mediaItemSource, boolean hasHeaderItem) {
        this.feed = mediaItemSource;
        this.items.clear();

        if (hasHeaderItem) {
            this.items.add(new RecommendationNuxHeader());
        }

        // The element references are copied, not the list itself, so items and feed.items can be
        // changed separately.
        this.items.addAll(mediaItemSource.items);
        notifyDataSetChanged();
    }

    public static void removeItem(RecommendationAdapter recommendationAdapter, int position) {
        // remove(int) returns the removed element. Removing that same element from feed.items
        // keeps the source in step, so a later setRecommendations with this feed will not bring
        // the card back.
        Object removed = recommendationAdapter.items.remove(position);
        if (removed instanceof AccountRecItem) {
            recommendationAdapter.feed.items.remove(removed);
        }
        // Once nothing but the header is left, a refresh is requested instead.
        if (recommendationAdapter.getItemCount() != 0 && !recommendationAdapter.hasOnlyHeader()) {
            // While at least one card remains, only the single removal at this position is
            // animated. An empty list also takes the refresh path.
            recommendationAdapter.notifyItemRemoved(position);
        } else {
            EventBus.instructionBus.post(new RefreshEvent());
        }
    }

    /**
     * True only for a list of exactly one element that is the header. For example, [header] gives
     * true, while [] and [header, a] give false.
     */
    private boolean hasOnlyHeader() {
        if (this.items.size() != 1) {
            return false;
        }
        return this.items.get(0) instanceof RecommendationNuxHeader;
    }
}
