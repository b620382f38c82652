/*
 * Static helpers for a video grid cell. inflateVideoItem inflates the layout and tags it with a
 * holder made by createHolder, and bindVideoItem later fills that holder from a Media item and its
 * VideoItemInfo. When playback is disabled, binding hides the playback overlays and returns early.
 * Otherwise it shows them and sets url, header, subheader, badge, blinking state and text area.
 * Because cells are recycled, each bind sets visibility explicitly for the parts it touches rather
 * than relying on earlier state.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.discovery.ui.FixedAspectRatioVideoLayout;
import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.imageview.BlinkingImageView;

import info.greensoft.igplus.R;

public final class VideoItemViews {

    /**
     * position is zero-based and is shown one-based in the content description. It also goes, with
     * layoutContainerWidth, to the thumbnail load callback and the pre-draw listener.
     */
    public static void bindVideoItem(
            final UserSession userSession, Media item, VideoItemInfo info, boolean allowAutoPlay,
            VideoItemViewHolder holder, final int position, final int layoutContainerWidth,
            float aspectRatio, boolean showSpacing, boolean forceBlackBackground, final FeedItemHolderFactory imageRenderer, VideoGridHost gridHost, AnalyticsModule analyticsModule, boolean disableMediaPlayback) {
        final SimpleVideoLayout layoutContainer = holder.videoLayout;
        // Only a FixedAspectRatioVideoLayout takes the aspect ratio; with other layouts the
        // argument has no effect.
        if (layoutContainer instanceof FixedAspectRatioVideoLayout) {
            ((FixedAspectRatioVideoLayout) layoutContainer).setAspectRatio(aspectRatio);
        }
        // With playback enabled, the thumbnail button neither clicks nor shows a pressed state;
        // touches go to the VideoTouchListener set on the layout at the end.
        if (!disableMediaPlayback) {
            holder.button.setShowPressed(false);

            holder.button.setClickable(false);
        }

        Resources resources = layoutContainer.getResources();
        // Spacing is the photo-grid dimension when showSpacing is set, else zero, so a recycled
        // cell does not keep old spacing.
        ViewUtils.setSpacing(layoutContainer, showSpacing ? resources.getDimensionPixelSize(R.dimen.photo_grid_spacing) : 0);

        String description;
        Resources r = layoutContainer.getResources();
        String username = item.getUser().getUsername();
        if (item.isVideo()) {
            // Position 0 yields the description numbered 1.
            description = r.getString(R.string.list_video_description, username, position + 1);
        } else {
            description = r.getString(R.string.list_photo_description, username, position + 1);
        }
        layoutContainer.setContentDescription(description);

        ((IgImageView) holder.button).loadCallback = new VideoThumbnailLoadListener(gridHost, item, holder, position, layoutContainerWidth);
        holder.button.moduleName = analyticsModule.getModuleName();
        // Stops any fade-out that VideoPlaybackController.onMediaStarted left on this recycled
        // button. The load callback and renderer are also replaced on every bind.
        holder.button.clearAnimation();
        ((IgImageView) holder.button).I = imageRenderer;

        // The item is drawn through HiddenGridItemBinder and every overlay is hidden. The early
        // return also skips the pre-draw and touch listeners.
        if (disableMediaPlayback) {
            HiddenGridItemBinder.bindGridItem(holder.button, item, null, position, layoutContainerWidth, false);
            holder.root.setVisibility(View.GONE);
            holder.blinkingImage.setVisibility(View.GONE);
            holder.badgeStub.setVisibility(View.GONE);
            if (holder.profileStub != null) {
                holder.profileStub.setVisibility(View.GONE);
            }
            return;
        }

        // Undoes hiding from an earlier disabled bind; the stubs are touched only when already
        // inflated.
        holder.root.setVisibility(View.VISIBLE);
        holder.blinkingImage.setVisibility(View.VISIBLE);
        if (holder.badgeStub.isInflated()) {
            holder.badgeStub.setVisibility(View.VISIBLE);
        }
        if (holder.profileStub != null && holder.profileStub.isInflated()) {
            holder.profileStub.setVisibility(View.VISIBLE);
        }


        // A video uri, when present, takes precedence over the image url.
        if (item.hasVideoUri()) {
            holder.button.setUrl(item.videoUri.toString());
        } else {
            holder.button.setUrl(item.getImageUrl(holder.button.getContext()));
        }
        // forceBlackBackground hides the thumbnail button entirely.
        holder.button.setVisibility(forceBlackBackground ? View.GONE : View.VISIBLE);

        String headerText = info.zeroRatingText;
        // When zero-rating text exists and either carrier flag is on, the fixed zero-rating string
        // replaces it. Cells that are not full bleed then show it upper-cased in the resources'
        // locale.
        if (!TextUtils.isEmpty(headerText)) {
            CarrierInfo carrierInfo = CarrierInfoFactory.forSession(userSession).getCarrierInfo();
            if (carrierInfo.isEnabled("ig_video_nux") || carrierInfo.isEnabled("ig_video_setting")) {
                headerText = holder.headerText.getContext().getResources().getString(R.string.zero_rating_video_text);
            }
            headerText = holder.fullBleed ? headerText : headerText.toUpperCase(resources.getConfiguration().locale);
            holder.headerText.setText(headerText);
            holder.headerText.setVisibility(View.VISIBLE);
        } else {
            holder.headerText.setVisibility(View.GONE);
        }

        String subHeaderText = info.subheader;
        if (!TextUtils.isEmpty(subHeaderText)) {
            holder.subheaderText.setText(subHeaderText);
            holder.subheaderText.setVisibility(View.VISIBLE);
        } else {
            holder.subheaderText.setVisibility(View.GONE);
        }

        String badgeText = info.header;
        // The stub's view is used as a TextView that holds the header text.
        if (!TextUtils.isEmpty(badgeText)) {
            ((TextView) holder.badgeStub.getView()).setText(badgeText);
            holder.badgeStub.setVisibility(View.VISIBLE);
        } else {
            holder.badgeStub.setVisibility(View.GONE);
        }

        // Blinking needs a video, no forced black background and allowed autoplay; a photo never
        // blinks.
        boolean autoPlay = item.isVideo() && !forceBlackBackground && allowAutoPlay;
        holder.setBlinking(autoPlay);
        // blinkingImage visibility is set from info after setBlinking has run.
        holder.blinkingImage.setVisibility(info.showBlinkingImage ? View.VISIBLE : View.GONE);
        holder.overlay.setVisibility(info.showOverlay ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(info.badgeText)) {
            holder.setBadge(info.badgeText, info.badgeIcon, info.badgeColor);
        } else if (holder.profileStub != null) {
            holder.profileStub.setVisibility(View.GONE);
        }
        // The text area is hidden only for full-bleed items that show neither header nor subheader.
        boolean showTextArea = holder.headerText.getVisibility() == View.VISIBLE || holder.subheaderText.getVisibility() == View.VISIBLE || !holder.fullBleed;

        holder.thumbnail.setVisibility(
                showTextArea ? View.VISIBLE : View.GONE);
        ViewTreeObserver vto = holder.root.getViewTreeObserver();
        // A new pre-draw listener is added on every bind; it receives the text-area decision, the
        // container and the subheader.
        vto.addOnPreDrawListener(new VideoTitleLayoutListener(holder, showTextArea, layoutContainer, subHeaderText));
        layoutContainer.setOnTouchListener(new VideoTouchListener(holder));
    }

    /**
     * Argument order must match the VideoItemViewHolder constructor. bindVideoItem null-checks
     * only profileStub, so every other view must exist in the layout.
     */
    public static VideoItemViewHolder createHolder(View view, boolean fullBleed) {
        return new VideoItemViewHolder(
                (SimpleVideoLayout) view.findViewById(R.id.layout_container),
                (IgImageButton) view.findViewById(R.id.image_preview),
                (ImageView) view.findViewById(R.id.image_preview_overlay_background),
                view.findViewById(R.id.video_overlay),
                (BlinkingImageView) view.findViewById(R.id.video_overlay_state_icon),
                (ImageView) view.findViewById(R.id.video_overlay_video_icon),
                (TextView) view.findViewById(R.id.video_overlay_text_header),
                (TextView) view.findViewById(R.id.video_overlay_text_title),
                (ViewStub) view.findViewById(R.id.video_context_stub),
                (ImageView) view.findViewById(R.id.pressed_state_overlay),
                (ViewStub) view.findViewById(R.id.profile_image_layout_stub),
                fullBleed);
    }

    public static View inflateVideoItem(Context context, ViewGroup parent) {
        // Cells built here are always full bleed. The holder is tagged on the view so later binds
        // can fetch it.
        View view = LayoutInflater.from(context).inflate(R.layout.video_item_view_with_top_icon, parent, false);
        VideoItemViewHolder holder = createHolder(view, true);
        view.setTag(holder);
        return view;
    }
}
