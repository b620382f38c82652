/*
 * Builds and binds the story tray tiles. createReelItem takes a view from the recycler pool or
 * inflates one, and builds a TrayItemViewHolder whose spinnerHolder type depends on the view mode.
 * renderReelItem must later be called with the same mode. It first resets every property a reused
 * view may carry, then binds the badges, the context label, the background image and the alpha for
 * dimmed or selected items. Later steps overwrite earlier ones, so the order of the steps in
 * renderReelItem decides the final text colour and visibility. The static block reads an
 * experiment value and builds a shared Paint when the class loads.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.List;

public final class ReelItemRenderer {
    /**
     * Read once from ComposerExperiments in the static block, so it keeps that value for as long
     * as the class is loaded.
     */
    public static final int sharedImageMode;
    /**
     * Shared paint with anti-aliasing, bitmap filtering and dithering turned on.
     */
    public static final Paint sPaint;

    /** Shows the reel's broadcast cover image, or clears the image when there is none. */
    public static void bindPreviewImage(Context context, TrayItemViewHolder holder, HighlightWrapper item) {
        // Without a broadcast the image is only cleared and the background colour is left
        // unchanged.
        BroadcastState broadcast = item.reel.broadcast;
        if (broadcast != null) {
            String imageUrl = broadcast.getCoverImageUrl();
            if (imageUrl != null) {
                holder.backgroundImage.setUrl(imageUrl);
            } else {
                holder.backgroundImage.clearImage();
                // The grey fill is only used when there is a broadcast but no cover URL. It
                // replaces the transparent background that renderReelItem sets before calling this
                // method.
                int bgColor = ColorResources.getColor(context,
                        hasContextLabel(holder) ? R.color.grey_0 : R.color.grey_1);
                holder.itemContainer.setBackgroundColor(bgColor);
            }
        } else {
            holder.backgroundImage.clearImage();
        }
    }

    /**
     * Loads the thumbnail of the item at getFirstIndex, sized to the holder's content width.
     */
    public static void bindAvatarImage(Context context, TrayItemViewHolder holder, HighlightWrapper item) {
        IgImageView imageView = holder.backgroundImage;
        ReelModel reelState = item.reel;
        // For an empty reel or a null URL the image is not touched. renderReelItem clears it
        // first, so the tile stays blank.
        if (!reelState.isEmpty()) {
            int firstIndex = reelState.getFirstIndex();
            ReelItem mediaItem = reelState.getItem(firstIndex);
            String url = mediaItem.getThumbnailUrl(holder.contentWidth);
            if (url != null) {
                imageView.setUrl(url);
            }
        }
    }

    /**
     * Binds one item into a holder made by createReelItem. The viewMode must match the mode the
     * holder was created with, because the spinner holder is cast to the type built for that mode.
     */
    public static void renderReelItem(Context context, UserSession session, int viewMode,
                                      TrayItemViewHolder holder, HighlightWrapper item, int position,
                                      HighlightWrapper nextItem, ReelTrayListener listener,
                                      List reelMentions, String source, boolean animate,
                                      AnalyticsModule module) {
        holder.layoutHelper.reset();

        // A new listener replaces the previous one on every bind, with the current position and
        // item.
        holder.adapterListener = new ReelItemAdapterListener(item, session, listener,
                position, reelMentions, holder, source, context);

        StoryTrayBinder.bind(context, session, holder.itemBinding,
                item, animate, false, false);

        // Modes 0 and 3 expect a ReelRowHolder, 1 a ReelAvatarHolder and 2 a DoubleAvatarHolder.
        // Any other mode skips the badge binding.
        switch (viewMode) {
            case 0:
            case 3: {
                ReelRowHolder reelHolder = (ReelRowHolder) holder.spinnerHolder;
                StoryBadgeBinder.bind(session, reelHolder, item, position, false, false,
                        nextItem, module);
                if (reelHolder.brandingBadge != null) {
                    reelHolder.brandingBadge.setBorderWidth(0.0f);
                }
                if (reelHolder.avatarHolder.liveBadgeView != null) {
                    reelHolder.avatarHolder.liveBadgeView.setBackgroundResource(0);
                }
                break;
            }
            case 1: {
                ReelAvatarHolder storyHolder = (ReelAvatarHolder) holder.spinnerHolder;
                StoryRingBinder.bind(storyHolder, item, position, nextItem, module);
                if (storyHolder.liveBadgeView != null) {
                    storyHolder.liveBadgeView.setBackgroundResource(0);
                }
                break;
            }
            case 2: {
                DoubleAvatarHolder avatarHolder = (DoubleAvatarHolder) holder.spinnerHolder;
                AvatarBinder.bind(session, avatarHolder, item);
                // Only the "preview" source turns the subtitle white in mode 2.
                if (holder.itemBinding.yourStoryHolder.subtitleView != null
                        && holder.source.equals("preview")) {
                    holder.itemBinding.yourStoryHolder.subtitleView.setTextColor(Color.WHITE);
                }
                if (avatarHolder.liveBadge != null) {
                    avatarHolder.liveBadge.setBackgroundResource(0);
                }
                break;
            }
        }

        // The steps from here to clearImage reset a reused view to its defaults before the item's
        // own flags are applied.
        holder.itemContainer.setVisibility(View.VISIBLE);
        holder.blackGradientView.setVisibility(View.VISIBLE);

        if (holder.storyView != null) {
            holder.storyView.setVisibility(View.GONE);
        }

        holder.itemContainer.setBackgroundColor(Color.TRANSPARENT);
        holder.itemBinding.yourStoryHolder.usernameView.setTextColor(Color.WHITE);
        holder.itemBinding.yourStoryHolder.usernameView
                .setTypeface(TypefaceProvider.getTypeface());

        // The theme padding is the default. The context label branch below sets it back to 0.
        int bottomPadding = ThemeAttributes.getDimension(context, R.attr.reelItemBottomPadding);
        holder.itemBinding.outerContainer.setPadding(0, 0, 0, bottomPadding);

        // The image is cleared before binding, so an old image cannot show when the new item has
        // no URL.
        holder.backgroundImage.clearImage();

        // The preview gradient starts hidden only when the holder already has one. The alpha steps
        // at the end call inflatePreviewGradient for every item.
        if (holder.previewGradientView != null) {
            holder.inflatePreviewGradient().setVisibility(View.INVISIBLE);
        }

        // Seen and muted items drop both gradients and switch the title to black.
        if (item.isSeen() && item.isMuted()) {
            holder.blackGradientView.setVisibility(View.INVISIBLE);
            holder.inflatePreviewGradient().setVisibility(View.INVISIBLE);
            holder.itemBinding.yourStoryHolder.usernameView.setTextColor(Color.BLACK);
        }

        // The context label only appears for top-tray holders whose source is "context".
        if (hasContextLabel(holder)) {
            IgImageView bg = holder.backgroundImage;
            bg.imageListener = holder.listener;
            holder.blackGradientView.setVisibility(View.INVISIBLE);

            // A ViewStub can only be inflated once, so the inflated view is kept in storyView and
            // reused on later binds.
            if (holder.storyView == null) {
                holder.storyView = holder.whiteGradientStub.inflate();
            }
            holder.storyView.setVisibility(View.VISIBLE);
            holder.itemBinding.yourStoryHolder.usernameView.setTextColor(Color.BLACK);
            // Removes the theme bottom padding set above for tiles that show the label.
            holder.itemBinding.outerContainer.setPadding(0, 0, 0, 0);

            // The same rule applies here: the stub is inflated only on the first bind, and later
            // binds reuse timeText.
            if (holder.timeText == null) {
                holder.timeText = (TextView) holder.contextStub.inflate();
            }
            SpannableStringBuilder contextText = buildContextText(context, item);
            if (contextText != null) {
                holder.timeText.setText(contextText);
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                // A single space keeps the text view one line high, and INVISIBLE keeps its space,
                // so the layout matches that of a tile with a label.
                holder.timeText.setText(" ");
                holder.timeText.setVisibility(View.INVISIBLE);
            }
        }

        // Chooses the image source. Modes 0 and 3 use the broadcast cover when hasPreviewImage is
        // true and the thumbnail otherwise, mode 1 always uses the thumbnail, and mode 2 uses the
        // cover. Any other mode keeps the cleared image.
        switch (viewMode) {
            case 0:
            case 3:
                if (item.hasPreviewImage()) {
                    bindPreviewImage(context, holder, item);
                } else {
                    bindAvatarImage(context, holder, item);
                }
                break;
            case 1:
                bindAvatarImage(context, holder, item);
                break;
            case 2:
                bindPreviewImage(context, holder, item);
                break;
        }

        // Dimmed is checked before selected, so an item that is both gets the 0.1 alpha. The
        // "preview" source only changes alpha and keeps the username colour chosen earlier.
        if (holder.source.equals("preview")) {
            if (item.isDimmed()) {
                holder.backgroundImage.setAlpha(0.1f);
                holder.inflatePreviewGradient().setAlpha(0.1f);
                holder.itemBinding.yourStoryHolder.usernameView.setAlpha(0.9f);
            } else if (item.isSelected()) {
                holder.backgroundImage.setAlpha(0.2f);
                holder.inflatePreviewGradient().setAlpha(0.2f);
                holder.itemBinding.yourStoryHolder.usernameView.setAlpha(1.0f);
            } else {
                holder.backgroundImage.setAlpha(1.0f);
                holder.inflatePreviewGradient().setAlpha(1.0f);
                holder.itemBinding.yourStoryHolder.usernameView.setAlpha(1.0f);
            }
        } else {
            // Other sources also set the username colour, which replaces the white or black colour
            // set above: subtitleColor when dimmed or selected, and blackColor otherwise.
            if (item.isDimmed()) {
                holder.backgroundImage.setAlpha(0.1f);
                holder.inflatePreviewGradient().setAlpha(0.1f);
                holder.itemBinding.yourStoryHolder.usernameView.setAlpha(0.9f);
                holder.itemBinding.yourStoryHolder.usernameView
                        .setTextColor(holder.itemBinding.yourStoryHolder.subtitleColor);
            } else if (item.isSelected()) {
                holder.backgroundImage.setAlpha(0.2f);
                holder.inflatePreviewGradient().setAlpha(0.2f);
                holder.itemBinding.yourStoryHolder.usernameView.setAlpha(1.0f);
                holder.itemBinding.yourStoryHolder.usernameView
                        .setTextColor(holder.itemBinding.yourStoryHolder.subtitleColor);
            } else {
                holder.backgroundImage.setAlpha(1.0f);
                holder.inflatePreviewGradient().setAlpha(1.0f);
                holder.itemBinding.yourStoryHolder.usernameView.setAlpha(1.0f);
                holder.itemBinding.yourStoryHolder.usernameView
                        .setTextColor(holder.itemBinding.yourStoryHolder.blackColor);
            }
        }
    }

    /**
     * Returns a holder stored in the view's tag. The view comes from the recycler pool when one is
     * available, and is inflated otherwise.
     */
    public static TrayItemViewHolder createReelItem(Context context, ViewGroup parent,
                                                     int viewMode, boolean isTop,
                                                     ViewRecycler recycler, boolean hasHeaderView,
                                                     String source) {
        View view = null;
        boolean fromRecycler = false;

        LayoutInflater inflater = LayoutInflater.from(context);

        // A null recycler or an empty pool leaves view null, which leads to a fresh inflate.
        // fromRecycler tells the holder which of the two happened.
        if (recycler != null) {
            view = recycler.pool.poll();
        }

        if (view == null) {
            view = inflater.inflate(R.layout.reel_item_with_background, parent, false);
        } else {
            fromRecycler = true;
        }

        // Only views without layout params, such as those inflated with a null parent, get the
        // top-tray size and side margins. Existing params are kept.
        if (view.getLayoutParams() == null) {
            int height = context.getResources()
                    .getDimensionPixelSize(R.dimen.top_tray_item_background_content_height);
            int width = context.getResources()
                    .getDimensionPixelSize(R.dimen.top_tray_item_background_content_width);
            ItemLayoutParams lp = new ItemLayoutParams(width, height);
            lp.leftMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.tray_in_feed_item_margin);
            lp.rightMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.tray_in_feed_item_margin);
            view.setLayoutParams(lp);
        }

        TrayItemViewHolder holder = new TrayItemViewHolder(view, context, fromRecycler,
                isTop, hasHeaderView, source);

        // The default branch covers every mode except 1 and 2, including modes 0 and 3, and builds
        // the ReelRowHolder that renderReelItem casts to.
        switch (viewMode) {
            default: {
                // Each optional unit stub is inflated only while its view field is still null.
                if (holder.unitView == null) {
                    ViewStub storyUnitStub = holder.storyUnitStub;
                    if (storyUnitStub != null) {
                        holder.unitView = storyUnitStub.inflate();
                    }
                }
                holder.spinnerHolder = new ReelRowHolder(holder.itemView.findViewById(R.id.avatar_container));
                // Modes 0 and 1 inflate the avatar border stub. Mode 2 has no border.
                ViewStub borderStub = (ViewStub) holder.itemView.findViewById(R.id.avatar_image_view_border_stub);
                borderStub.inflate();
                break;
            }
            case 1: {
                if (holder.headerView == null) {
                    ViewStub replayStub = holder.replayUnitStub;
                    if (replayStub != null) {
                        holder.headerView = replayStub.inflate();
                    }
                }
                holder.spinnerHolder = new ReelAvatarHolder(holder.itemView.findViewById(R.id.avatar_container));
                ViewStub borderStub2 = (ViewStub) holder.itemView.findViewById(R.id.avatar_image_view_border_stub);
                borderStub2.inflate();
                break;
            }
            case 2: {
                if (holder.mainView == null) {
                    ViewStub liveStub = holder.liveUnitStub;
                    if (liveStub != null) {
                        holder.mainView = liveStub.inflate();
                    }
                }
                holder.spinnerHolder = new DoubleAvatarHolder(holder.itemView.findViewById(R.id.avatar_container));
                break;
            }
        }

        // The item binding is built last, from the same view, and renderReelItem passes it to
        // StoryTrayBinder.
        holder.itemBinding = new ReelItemViewHolder2(view);
        view.setTag(holder);
        return holder;
    }

    /**
     * Builds text that starts with the icon and then the given text. For example, a poll gives an
     * icon followed by the poll name.
     */
    private static SpannableStringBuilder buildContextSpan(Context context, Drawable drawable, String text) {
        // A drawable in a span needs bounds before it can draw. Its intrinsic size is used here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int iconColor = ColorResources.getColor(context, R.color.black_50_transparent);
        // mutate gives the drawable its own state, so the SRC_IN tint does not affect other users
        // of the same resource. SRC_IN keeps only the icon's shape and colours it.
        drawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        DrawableSpan drawableSpan = new DrawableSpan(drawable);
        drawableSpan.marginRight = context.getResources()
                .getDimensionPixelOffset(R.dimen.tray_reel_context_icon_margin_right);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(" ");
        // The space is a placeholder character for the icon.
        spannable.setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text comes after the placeholder, so the span only covers index 0.
        spannable.append(text);
        return spannable;
    }

    /**
     * Returns the owner username of the first mention that is not hidden. It returns null for an
     * empty list or when every mention is hidden.
     */
    private static String findFirstUserName(List mentions) {
        for (Object o : mentions) {
            ReelMention mention = (ReelMention) o;
            if (!mention.hidden) {
                return mention.owner.username;
            }
        }
        return null;
    }

    /**
     * Returns the label for the first item, from getFirstIndex on, that has mentions. Poll takes
     * priority over location, and location over hashtag. It returns null when there is nothing to
     * show, and the caller then shows a blank.
     */
    private static SpannableStringBuilder buildContextText(Context context, HighlightWrapper item) {
        if (item.reel.isEmpty()
                || item.reel.owner.getOwnerType() == ReelHashtagType.HASHTAG) {
            return null;
        }

        ReelModel reelState = item.reel;
        ReelItem targetItem = null;
        // The scan stops at the first item with a non-empty mentions list. Items whose mentions
        // are null or empty are skipped.
        for (int i = reelState.getFirstIndex(); i < reelState.getItems().size(); i++) {
            List mentions = reelState.getItem(i).getMentions();
            boolean hasMentions = mentions != null && !mentions.isEmpty();
            if (hasMentions) {
                targetItem = reelState.getItem(i);
                break;
            }
        }

        if (targetItem == null) {
            return null;
        }

        if (targetItem.getContextItems(ReelContextType.POLLING) != null
                && !targetItem.getContextItems(ReelContextType.POLLING).isEmpty()) {
            Drawable pollIcon = ColorResources.getDrawable(context, R.drawable.reel_context_poll);
            String pollName = context.getResources()
                    .getString(R.string.reel_tray_reel_context_poll_name);
            return buildContextSpan(context, pollIcon, pollName);
        }

        if (targetItem.getContextItems(ReelContextType.LOCATION) != null
                && !targetItem.getContextItems(ReelContextType.LOCATION).isEmpty()) {
            Drawable locationIcon = ColorResources.getDrawable(context,
                    R.drawable.reel_context_location);
            ReelMention firstLocMention = targetItem
                    .getContextItems(ReelContextType.LOCATION).get(0);
            // Only the first location entry is used, and its place name becomes the text.
            String locationName = firstLocMention.place.name;
            return buildContextSpan(context, locationIcon, locationName);
        }

        if (targetItem.getContextItems(ReelContextType.HASHTAG) != null
                && !targetItem.getContextItems(ReelContextType.HASHTAG).isEmpty()) {
            // The hashtag label has no icon. It is the prefix string plus the first username that
            // is not hidden, and it is null when every entry is hidden.
            String hashtagName = findFirstUserName(targetItem.getContextItems(ReelContextType.HASHTAG));
            if (hashtagName == null) {
                return null;
            }
            SpannableStringBuilder result = new SpannableStringBuilder();
            String prefix = context.getResources()
                    .getString(R.string.reel_tray_reel_context_hash_tag);
            return result.append(prefix).append(hashtagName);
        }

        return null;
    }

    /**
     * Controls the context label, the white gradient, the zero padding and the grey fill used when
     * there is no cover.
     */
    private static boolean hasContextLabel(TrayItemViewHolder holder) {
        return holder.isTopTray && holder.source.equals("context");
    }

    // static initializer
    static {
        sharedImageMode = ComposerExperiments.trayImageMode.getValue().intValue();
        // A single Paint built once and shared by the whole class.
        sPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }
}
