/*
 * Binds one channel media tile inside an aspect-ratio frame, showing the owner's avatar and name,
 * an upload, failed or blocked header, or a duration label with a playback bar. The constructor
 * looks up every child view, builds a rounded background whose ring colors depend on the browse
 * surface, sets up touch handling with this holder as target, and registers with the interaction
 * callbacks. The static bind methods take the holder and read holder.item, so the item must be set
 * before they run. bindUploadState always calls resetOverlays first and then turns on only the
 * views its chosen state needs. Long presses go to the impression tracker, selection changes
 * rebind the selected look, and detaching cancels the pending refresh.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.base.AspectRatioFrameLayout;

import info.greensoft.igplus.R;

public final class IgtvItemViewHolder extends ItemPosition implements ClickListener, ItemClickListener, StoryListener {
    /**
     * Rounded drawable set as the root background; bindTint later changes its overlay color.
     */
    private final RoundedAvatarDrawable background;
    private final ImpressionTracker actionHandler;
    public final IgImageView avatarView;
    private final ProgressBarDrawable progressDrawable;
    /**
     * Item currently bound; every static bind method except bindItem reads it, so set it first.
     */
    public ChannelMediaItem item;
    public final View ownerInfoView;
    /**
     * Loaded the first time a verified item is bound, then reused for later items.
     */
    private Drawable verifiedIcon;
    private final View progressHeader;
    private final TextView progressLabel;
    private final TextView failedMessage;
    private final Drawable progressHeaderBackground;
    private final Drawable failedHeaderBackground;
    public final ImageView progressBar;
    public final ImageView fullyViewedIcon;
    /**
     * Browse surface; picks the ring colors and whether the title follows the selection.
     */
    private BrowseSurface mode;
    public final TextView userNameView;
    /**
     * Posted work for this holder; onDetach removes it from the main thread.
     */
    private final Runnable refreshRunnable = new ItemRefreshRunnable(this);
    public final TextView titleView;
    public final TextView exploreContextView;

    /**
     * Gives the color resource for the secondary ring: grey_9 on TV browse, grey_1 on the feed
     * tray, grey_3 on reel link selection, and -1 for any other surface. A null mode makes the
     * switch throw NullPointerException.
     */
    private static int colorForSurface(BrowseSurface mode) {
        switch (mode) {
            case TV_BROWSE:
                return R.color.grey_9;
            case FEED_TRAY:
                return R.color.grey_1;
            case REEL_LINK_SELECTION:
                return R.color.grey_3;
            default:
                return -1;
        }
    }

    public IgtvItemViewHolder(AspectRatioFrameLayout root, InteractionCallbacks igtvCallbacks, ImpressionTracker actionHandler, BrowseSurface mode) {
        super(root);
        final Context context = root.getContext();
        this.mode = mode;
        // On the TV browse surface the primary avatar ring color is white. Other surfaces use
        // blue_5.
        boolean tvMode = BrowseSurface.TV_BROWSE.equals(this.mode);
        int primaryColor = tvMode ? Color.WHITE : ColorResolver.getColor(context, R.color.blue_5);
        int secondaryColor = ColorResolver.getColor(context, colorForSurface(this.mode));
        root.setAspectRatio(0.643f);
        // The fourth flag is false only on the feed tray surface and true everywhere else.
        this.background = new RoundedAvatarDrawable(context, primaryColor, secondaryColor, BrowseSurface.FEED_TRAY != this.mode, true, true);
        root.setBackgroundDrawable(this.background);
        this.actionHandler = actionHandler;
        this.userNameView = (TextView) root.findViewById(R.id.username);
        this.exploreContextView = (TextView) root.findViewById(R.id.item_explore_context);
        this.exploreContextView.setTypeface(FontProvider.getTypeface());
        this.titleView = (TextView) root.findViewById(R.id.item_title);
        this.avatarView = (IgImageView) root.findViewById(R.id.item_avatar);
        this.ownerInfoView = root.findViewById(R.id.item_owner_info);
        this.progressHeader = root.findViewById(R.id.progress_header);
        this.progressLabel = (TextView) root.findViewById(R.id.progress_label);
        this.failedMessage = (TextView) root.findViewById(R.id.failed_message);
        this.failedMessage.setTypeface(FontProvider.getTypeface());
        this.progressDrawable = new ProgressBarDrawable(context);
        this.progressBar = (ImageView) root.findViewById(R.id.progress_bar);
        this.fullyViewedIcon = (ImageView) root.findViewById(R.id.fully_viewed);
        this.progressBar.setImageDrawable(this.progressDrawable);
        this.progressHeaderBackground = ColorResolver.getDrawable(context, R.drawable.progress_header_drawable);
        this.failedHeaderBackground = ColorResolver.getDrawable(context, R.drawable.failed_header_drawable);
        // Configures touch handling on the root with this holder as its target, zoom on, not
        // clickable, hover off and a 0.95 scale; build applies these settings.
        AvatarViewBuilder target = new AvatarViewBuilder(root);
        target.zoomEnabled = true;
        target.clickable = false;
        target.hoverEnabled = false;
        target.scale = 0.95f;
        target.target = this;
        target.build();
        // Registers with the same callbacks type that onSelectionChanged later receives.
        igtvCallbacks.register(this);
    }

    @Override
    public final void onSelectionChanged(InteractionCallbacks callbacks, ChannelMediaItem newSelection, ChannelMediaItem previousSelection) {
        // Rebinds only when this holder shows the newly or the previously selected item, so other
        // tiles skip the work; with no item bound nothing happens.
        if (this.item != null && (CommentPinHelper.isSameItem(this.item, newSelection) || CommentPinHelper.isSameItem(this.item, previousSelection))) {
            bindSelection(this, callbacks);
        }
    }

    @Override
    public final boolean onItemClick(View view) {
        // Delegates to the tracker with the item, this holder and the touch point, and returns its
        // answer as whether the press was consumed.
        return this.actionHandler.handleLongClick(this.item, this, ViewUtils.getTouchPoint(view));
    }

    @Override
    public final void onDetach(MediaItem media) {
        // Cancels any pending refresh so it does not run against a detached, possibly recycled
        // tile.
        MainThreadHelper.removeCallbacks(this.refreshRunnable);
    }

    /**
     * Sets avatar URL and username, and places the verified badge at the end of the name; passing
     * null when unverified clears a badge left from an earlier item.
     */
    public static void bindItem(IgtvItemViewHolder holder, ChannelMediaItem item) {
        holder.avatarView.setUrl(item.getOwner().getProfilePicUrl());
        holder.userNameView.setText(item.getOwner().getUsername());
        if (item.isVerified() && holder.verifiedIcon == null) {
            holder.verifiedIcon = ColorResolver.getDrawable(holder.userNameView.getContext(), R.drawable.verified_profile);
        }
        holder.userNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, item.isVerified() ? holder.verifiedIcon : null, null);
    }

    /**
     * Puts the header back at its resting position, visible with no offset, and hides the bar,
     * label, failure text and fully-viewed icon.
     */
    public static void resetOverlays(IgtvItemViewHolder holder) {
        holder.progressHeader.setVisibility(View.VISIBLE);
        holder.progressHeader.setTranslationY(0.0f);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressLabel.setVisibility(View.GONE);
        holder.failedMessage.setVisibility(View.GONE);
        holder.fullyViewedIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the item's formatted duration in white with the default typeface, undoing the bold
     * black look used during upload.
     */
    public static void showDuration(IgtvItemViewHolder holder) {
        holder.progressLabel.setText(DurationFormatter.format(holder.item.getDuration()));
        holder.progressLabel.setTextColor(Color.WHITE);
        holder.progressLabel.setTypeface(Typeface.DEFAULT);
        holder.progressLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: upload in progress, then upload failed or failed post, then
     * policy-blocked media, and only otherwise the normal duration and playback state.
     */
    public static void bindUploadState(IgtvItemViewHolder holder, boolean isMetadataPresent) {
        resetOverlays(holder);
        if (holder.item.isUploadInProgress()) {
            int progress = holder.item.getUploadProgress();
            // maps the 0..100 percentage onto 0..1
            float normalizedProgress = MathUtils.clamp(progress, 0.0f, 100.0f, 0.0f, 1.0f, true);
            holder.progressDrawable.backgroundColor = ColorResolver.getColor(holder.progressDrawable.context, R.color.black_10_transparent);
            holder.progressDrawable.progressColor = ColorResolver.getColor(holder.progressDrawable.context, R.color.grey_9);
            holder.progressDrawable.setProgress(normalizedProgress, true);
            holder.progressHeader.setBackgroundDrawable(holder.progressHeaderBackground);
            holder.progressHeader.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressLabel.setVisibility(View.VISIBLE);
            // The label shows the raw integer while the bar got the normalized value, so progress
            // 42 gives "42%" here and 0.42 on the bar.
            holder.progressLabel.setText(progress + "%");
            // Black, shown over the upload header background.
            holder.progressLabel.setTextColor(Color.BLACK);
            holder.progressLabel.setTypeface(FontProvider.getTypeface());
        } else if (holder.item.isUploadFailed() || holder.item.isFailedPost()) {
            holder.progressHeader.setBackgroundDrawable(holder.failedHeaderBackground);
            holder.progressHeader.setVisibility(View.VISIBLE);
            holder.failedMessage.setVisibility(View.VISIBLE);
            holder.failedMessage.setText(R.string.igtv_failed_to_upload_header);
        } else {
            ChannelMediaItem video = holder.item;
            // Counts as blocked only when the item is flagged blocked and its media is also
            // policy-blocked.
            boolean isBlockedMediaItem = video.isBlockedMedia() && video.media.isPolicyBlocked();
            if (isBlockedMediaItem) {
                holder.progressHeader.setBackgroundDrawable(holder.failedHeaderBackground);
                holder.progressHeader.setVisibility(View.VISIBLE);
                holder.failedMessage.setVisibility(View.VISIBLE);
                holder.failedMessage.setText(R.string.igtv_blocked_media_item_header);
                // Returning here leaves the duration label and playback bar hidden, as
                // resetOverlays left them.
                return;
            }
            // Clears the header backdrop so the duration label shows without the upload or failed
            // background.
            holder.progressHeader.setBackgroundDrawable(null);
            holder.progressDrawable.backgroundColor = ColorResolver.getColor(holder.progressDrawable.context, R.color.black_20_transparent);
            holder.progressDrawable.progressColor = ColorResolver.getColor(holder.progressDrawable.context, R.color.white);
            showDuration(holder);
            // A position of zero or less means playback never started, so no bar is drawn.
            int playbackPosition = holder.item.getPlaybackPosition();
            // Metadata presence suppresses both the fully viewed icon and the progress bar.
            // INVISIBLE keeps the bar's layout space.
            if (holder.item.isFullyViewed() && !isMetadataPresent) {
                holder.fullyViewedIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            } else if (playbackPosition <= 0 || isMetadataPresent) {
                holder.progressBar.setVisibility(View.INVISIBLE);
            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
                // Fills the bar with the watched fraction; for example position 30 of duration 120
                // gives 0.25.
                holder.progressDrawable.setProgress(((float) playbackPosition) / ((float) holder.item.getDuration()), false);
            }
        }
    }

    public static void bindSelection(IgtvItemViewHolder holder, InteractionCallbacks callbacks) {
        // Selected when the callbacks' selected item is the same item this holder shows.
        holder.itemView.setSelected(CommentPinHelper.isSameItem(callbacks.selectedItem, holder.item));
        if (BrowseSurface.REEL_LINK_SELECTION.equals(holder.mode)) {
            // On the reel link selection surface the title is visible only while the tile is
            // selected; other surfaces leave it untouched.
            holder.titleView.setVisibility(holder.itemView.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    public static void bindTint(IgtvItemViewHolder holder) {
        // Tints the rounded background with the item's explore color for the current context.
        holder.background.setOverlayColor(holder.item.getExploreColor(holder.itemView.getContext()));
    }

    @Override
    public final void onTap(View view) {
    }
}
