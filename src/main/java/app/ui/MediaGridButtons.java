/*
 * Static helpers that prepare grid image buttons for reuse. `setupButton` resets a button's visual
 * and listener state. `bindMediaButton` adds the media-specific parts: accessibility text, load
 * and render listeners, thumbnail URL, and the video, primary and secondary indicators.
 * `clearButton` empties a cell that has no media.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

public final class MediaGridButtons {
    /**
     * Buttons are recycled, so every property a previous bind may have changed is set back here:
     * color filter, visibility, full alpha, overlay and listeners.
     */
    public static void setupButton(IgImageButton imageButton, View.OnClickListener clickListener, View.OnTouchListener touchListener, boolean overlayVisible) {
        imageButton.setColorFilter(null);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setImageAlpha(255);
        imageButton.setOverlayVisible(overlayVisible);
        imageButton.setOnTouchListener(touchListener);
        imageButton.setOnClickListener(clickListener);
        // A button without a click listener is made non-clickable, so it does not take taps.
        imageButton.setClickable(clickListener != null);
        int intValue = ExperimentFlags.gridCornerRadius.getValue().intValue();
        // The experiment's corner radius is applied only when positive. Otherwise the button's
        // existing style is left as it is.
        if (intValue > 0) {
            ImageStyle imageStyle = new ImageStyle();
            imageStyle.cornerRadius = intValue;
            imageButton.imageStyle = imageStyle;
        }
    }

    // A cell of a feed item shows its post.
    public static void bindMediaButton(IgImageButton imageButton, FeedItem item, ActionHandler analyticsSession3, CellTracker cellTracker, View.OnClickListener onClickListener, View.OnTouchListener onTouchListener, int row, int column, int carouselIndex, AnalyticsModule analyticsModule) {
        bindMediaButton(imageButton, item.media, analyticsSession3, cellTracker, onClickListener, onTouchListener, row, column, carouselIndex, analyticsModule);
    }

    /**
     * Binds a single media item into a grid cell. `row` and `column` are zero-based and are used
     * for the accessibility text and the load listener. `carouselIndex` picks which carousel child
     * supplies the thumbnail.
     */
    public static void bindMediaButton(IgImageButton imageButton, Media media, ActionHandler analyticsSession3, CellTracker cellTracker, View.OnClickListener onClickListener, View.OnTouchListener onTouchListener, int row, int column, int carouselIndex, AnalyticsModule analyticsModule) {
        boolean z = true;
        Resources resources = imageButton.getResources();
        String userName = media.getUser().getDisplayName();
        if (media.isVideo()) {
            // Row and column are shown one-based, so row 0, column 2 is announced as row 1, column
            // 3.
            imageButton.setContentDescription(resources.getString(R.string.grid_video, new Object[]{userName, Integer.valueOf(row + 1), Integer.valueOf(column + 1)}));
        } else {
            imageButton.setContentDescription(resources.getString(R.string.grid_photo, new Object[]{userName, Integer.valueOf(row + 1), Integer.valueOf(column + 1)}));
        }
        ((IgImageView) imageButton).imageLoadListener = new GridImageLoadListener(analyticsSession3, media, cellTracker, row, column);
        ((IgImageView) imageButton).imageRenderListener = new GridImageRenderListener(analyticsSession3, media);
        // The primary indicator is suppressed for modules whose name is in the allowlist, and
        // otherwise follows the media.
        boolean showPrimaryIndicator = !ModuleAllowlist.moduleNames.contains(analyticsModule.getModuleName()) && media.hasPrimaryIndicator();
        setupButton(imageButton, onClickListener, onTouchListener, false);
        imageButton.moduleName = analyticsModule.getModuleName();
        String thumbnailUrl;
        // A carousel shows the remembered child's thumbnail when that child exists, and otherwise
        // falls back to the media's own thumbnail.
        if (media.isCarouselMedia() && media.getCarouselItem(carouselIndex) != null) {
            thumbnailUrl = media.getCarouselItem(carouselIndex).getThumbnailUrl();
        } else {
            thumbnailUrl = media.getThumbnailUrl();
        }
        imageButton.setUrl(thumbnailUrl);
        boolean video = true;
        // A carousel cover decides the video badge. Without a cover, the media's own video flag
        // decides it.
        if (media.hasCarouselCover()) {
            video = media.getCarouselCover().isVideo();
        } else if (!media.isVideo()) {
            video = false;
        }
        imageButton.setVideoIndicatorVisible(video);
        imageButton.setPrimaryIndicatorVisible(showPrimaryIndicator);
        // The secondary indicator is visible only when the primary is hidden and the media has a
        // secondary indicator, so the two never show together.
        imageButton.setSecondaryIndicatorVisible(showPrimaryIndicator || !media.hasSecondaryIndicator() ? false : z);
        int intValue = ExperimentFlags.gridCornerRadius.getValue().intValue();
        if (intValue > 0) {
            ImageStyle imageStyle = new ImageStyle();
            imageStyle.cornerRadius = intValue;
            imageButton.imageStyle = imageStyle;
        }
    }

    public static void clearButton(IgImageButton imageButton) {
        // `INVISIBLE`, unlike `GONE`, keeps the cell's weighted slot, so the remaining cells keep
        // their widths.
        imageButton.setVisibility(View.INVISIBLE);
        imageButton.setContentDescription(null);
        imageButton.setOnClickListener(null);
        imageButton.setOnTouchListener(null);
    }
}
