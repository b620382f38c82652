/*
 * Binds the action bar under a feed post: like, comment, share, direct reply, save, carousel
 * indicator and two extra buttons. createView inflates the bar and tags it with a holder from
 * newHolder; bind then moves the holder to a new item and CarouselState. The state keeps weak
 * references to the like and save buttons, so bind first clears those on the previous state when
 * the row is reused for another post. Share placement depends on whether the row is in the main
 * feed; in that case a direct-reply button is also offered.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.ui2.MediaActions;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class FeedUfiBarBinder {
    private final Context context;
    /**
     * Set at construction; together with the state's content source, it chooses the main-feed
     * button layout.
     */
    private final boolean mainFeed;
    public final FeedActionHandler actions;

    public FeedUfiBarBinder(final Context context, final FeedActionHandler actions, final boolean mainFeed) {
        this.context = context;
        this.actions = actions;
        this.mainFeed = mainFeed;
    }

    /**
     * Looks up every bar button and wraps the carousel indicator stub; nothing is inflated here.
     */
    public static final SuggestionHolder newHolder(final View view) {
        final SuggestionHolder holder = new SuggestionHolder();
        holder.root = view;
        holder.likeButton = (IgBouncyUfiButtonImageView) view.findViewById(R.id.row_feed_button_like);
        holder.commentButton = (ColorFilterAlphaImageView) view.findViewById(R.id.row_feed_button_comment);
        holder.shareButton = (ColorFilterAlphaImageView) view.findViewById(R.id.row_feed_button_share);
        holder.irPostsExtraMenuButton = (ColorFilterAlphaImageView) view.findViewById(R.id.ir_row_feed_button_extra);
        holder.irPlayVideoButton = (ColorFilterAlphaImageView) view.findViewById(R.id.ir_row_feed_button_video_play);
        holder.saveButton = (IgBouncyUfiButtonImageView) view.findViewById(R.id.row_feed_button_save);
        holder.carouselIndicator = new ImageIndicatorHolder((ViewStub) view.findViewById(R.id.row_feed_carousel_indicator_stub));
        holder.shareLeftOfSaveButton = (ColorFilterAlphaImageView) view.findViewById(R.id.row_feed_button_share_left_of_save);
        holder.directReplyButton = (ColorFilterAlphaImageView) view.findViewById(R.id.row_feed_button_direct_reply_to_author);
        return holder;
    }

    /**
     * Shows the given share button with a fresh listener when visible; otherwise hides it with
     * GONE and leaves its old listener in place.
     */
    private void bindShareButton(final FeedItem item, final CarouselState carouselState, final int position, final ColorFilterAlphaImageView colorFilterAlphaImageView, final boolean visible, final boolean gated) {
        if (visible) {
            colorFilterAlphaImageView.setVisibility(View.VISIBLE);
            colorFilterAlphaImageView.setOnClickListener(new ShareClickListener(this, gated, item, carouselState, position));
            return;
        }
        colorFilterAlphaImageView.setVisibility(View.GONE);
    }

    public final View createView(final Context context, final ViewGroup viewGroup) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.row_feed_media_ufi_bar_bold,
                viewGroup,
                false);
        inflate.setTag(newHolder(inflate));
        return inflate;
    }

    public final void bind(final PostHelper postHelper, final CollectionStore collectionStore, final FeedItem item,
            final CarouselState state, final int position, final SuggestionHolder holder) {
        // The old state's references are cleared only if they still point at this row's buttons,
        // so a button registered since by another row stays registered.
        if (holder.state != null && holder.state != state) {
            final CarouselState state2 = holder.state;
            final IgBouncyUfiButtonImageView likeButton = holder.likeButton;
            final WeakReference overlayRef = state2.overlayView;
            if (overlayRef != null && overlayRef.get() == likeButton) {
                state2.setOverlayView(null);
            }
            final CarouselState state3 = holder.state;
            final IgBouncyUfiButtonImageView saveButton = holder.saveButton;
            final WeakReference headerListenerRef = state3.headerListenerRef;
            if (headerListenerRef != null && headerListenerRef.get() == saveButton) {
                state3.setSaveButtonView(null);
            }
        }
        holder.item = item;
        holder.state = state;
        // Sensitive content does not count as gated here, so a gated item marked SENSITIVE gets
        // ungated handling on every button.
        final boolean gated = item.isGated() && item.sensitivityInfo.type != ContentSensitivity.SENSITIVE;
        final IgBouncyUfiButtonImageView likeButton2 = holder.likeButton;
        // Scale and alpha are reset, so a recycled like button starts at full size and opacity.
        likeButton2.setScaleX(1.0f);
        likeButton2.setScaleY(1.0f);
        likeButton2.setAlpha(1.0f);
        // For gated items the like button is neither registered with the state nor given a
        // selected state.
        if (!gated) {
            state.setOverlayView(holder.likeButton);
            holder.likeButton.setSelected(postHelper.isLiked(item));
        }
        // The like content description is updated for every item, gated or not.
        holder.likeButton.setContentDescription(postHelper.isLiked(item) ? this.context.getString(R.string.liked)
                : this.context.getString(R.string.like));
        holder.likeButton.setOnClickListener(new LikeClickListener(this, gated, item, state, position));
        if (!item.getMedia().commentsDisabled) {
            holder.commentButton.setVisibility(View.VISIBLE);
            holder.commentButton.setOnClickListener(new CommentClickListener(this, gated, item, state, position, holder));
        } else {
            holder.commentButton.setVisibility(View.GONE);
        }
        int canReply = 0;
        int showShare;
        // Sharing is off when the UFI status disables it or the item hides it.
        resolved : {
            hidden : {
                if (item.hasUfiStatus()) {
                    final UfiStatus ufiStatus = item.ufiStatus;
                    int shareEnabled = 0;
                    if (ufiStatus != null) {
                        shareEnabled = (ufiStatus.shareEnabled ? 1 : 0);
                    }
                    if (shareEnabled == 0) {
                        showShare = 0;
                        break resolved;
                    }
                }
                if (item.isShareHidden()) {
                    break hidden;
                }
                showShare = 1;
                break resolved;
            }
            showShare = 0;
        }
        // The non-short-circuit & evaluates both sides; the main-feed layout applies only when the
        // state comes from the main feed and this binder was built for it.
        if (!(state.contentDescriptor == FeedSource.MAIN_FEED & this.mainFeed)) {
            holder.directReplyButton.setVisibility(View.GONE);
            holder.shareLeftOfSaveButton.setVisibility(View.GONE);
            this.bindShareButton(item, state, position, holder.shareButton, showShare != 0, gated);
        } else {
            // A direct reply is offered only when the item allows replying to its author.
            if (holder.item != null && holder.item.canReplyToAuthor()) {
                canReply = 1;
            }

            if (canReply != 0) {
                holder.directReplyButton.setVisibility(View.VISIBLE);
                holder.directReplyButton.setOnClickListener(new DirectReplyClickListener(this, item, state, position));
            } else {
                holder.directReplyButton.setVisibility(View.GONE);
            }
            holder.shareButton.setVisibility(View.GONE);
            // In the main feed the share button is shown to the left of save and the regular share
            // button is hidden.
            this.bindShareButton(item, state, position, holder.shareLeftOfSaveButton, showShare != 0, gated);
        }
        CarouselIndicatorBinder.bind(holder.carouselIndicator, item, state);
        // Save appears only for saveable items that are not archived; otherwise an existing save
        // button is hidden.
        if ((item.saveable && item.getArchiveStatus() != ArchiveStatus.ARCHIVED ? 1 : 0) != 0) {
            final IgBouncyUfiButtonImageView saveButton2 = holder.saveButton;
            saveButton2.setScaleX(1.0f);
            saveButton2.setScaleY(1.0f);
            saveButton2.setAlpha(1.0f);
            // Registers the save button with the state; it is the same reference cleared when this
            // row is rebound to another post.
            state.setSaveButtonView(holder.saveButton);
            holder.saveButton.setVisibility(View.VISIBLE);
            holder.saveButton.setSelected(collectionStore.isSaved(item));
            final IgBouncyUfiButtonImageView saveButton3 = holder.saveButton;
            String contentDescription;
            // Selected state and description both come from whether the collection store has the
            // item saved.
            if (collectionStore.isSaved(item)) {
                contentDescription = this.context.getString(R.string.remove_from_saves);
            } else {
                contentDescription = this.context.getString(R.string.save);
            }
            saveButton3.setContentDescription(contentDescription);
            holder.saveButton.setOnClickListener(new SaveClickListener(this, gated, item, state, position));
            MediaActions.bindMenuClick(holder.irPostsExtraMenuButton, item);
            MediaActions.bindVideoButton(holder.irPlayVideoButton, item);
            // Long-press on save and the row touch listener are skipped for gated items. A row
            // reused from an ungated item has its previous listeners cleared.
            if (!item.isGated()) {
                holder.saveButton.setOnLongClickListener(new SaveLongClickListener(this, item, state, position));
                holder.root.setOnTouchListener(new SaveTouchListener(holder, item, state, position, this.actions));
            } else {
                holder.saveButton.setOnLongClickListener(null);
                holder.root.setOnTouchListener(null);
            }
        } else {
            ViewUtils.hideIfPresent(holder.saveButton);
        }
    }
}
