/*
 * Sets up a grid cell for media hidden from the viewer. The cell shows the thumbnail with a
 * dismissed icon, gets a position-based accessibility label, and shows a toast when tapped unless
 * another click listener is given. A gating flag switches between two looks. In the hidden look, a
 * BlurredPreviewCallback is attached before the URL is set, so the loaded thumbnail is blurred.
 * The gating look shows the thumbnail unblurred with a white icon.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

public final class HiddenGridItemBinder {
    /**
     * row and column are zero-based and shown one-based in the content description; gating
     * selects the gating style over the hidden style.
     */
    // A hidden feed item's cell shows its post as hidden.
    public static void bindGridItem(IgImageButton igImageButton, FeedItem item, View.OnClickListener onClickListener, int row, int column, boolean gating) {
        bindGridItem(igImageButton, item.media, onClickListener, row, column, gating);
    }

    public static void bindGridItem(IgImageButton igImageButton, Media media, View.OnClickListener onClickListener, int row, int column, boolean gating) {
        // For a carousel, only the first child stands for the whole post in the cell.
        if (media.hasChildren()) {
            media = media.getChild(0);
        }
        int videoLabelRes = gating ? R.string.gating_grid_video_label : R.string.hidden_grid_video;
        int photoLabelRes = gating ? R.string.gating_grid_photo_label : R.string.hidden_grid_photo;
        // Videos and photos get different label strings; e.g. row 0, column 2 is formatted as 1
        // and 3.
        igImageButton.setContentDescription(media.isVideo() ? igImageButton.getResources().getString(videoLabelRes, new Object[]{Integer.valueOf(row + 1), Integer.valueOf(column + 1)}) : igImageButton.getResources().getString(photoLabelRes, new Object[]{Integer.valueOf(row + 1), Integer.valueOf(column + 1)}));
        if (!gating) {
            ((IgImageView) igImageButton).loadListener = new BlurredPreviewCallback(igImageButton);
        }
        igImageButton.setVisibility(View.VISIBLE);
        igImageButton.setShowCarouselIcon(false);
        igImageButton.setShowVideoIcon(false);
        igImageButton.setShowDismissedIcon(true);
        if (gating) {
            ((IgImageView) igImageButton).overlayStyle = OverlayStyle.VIDEO;
            igImageButton.setDismissedIconAlpha(255);
            igImageButton.setDismissedIconColor(R.color.white);
            igImageButton.setUrl(media.getThumbnailUrl());
        } else {
            ((IgImageView) igImageButton).overlayStyle = 3;
            igImageButton.setDismissedIconAlpha(102);
            igImageButton.setDismissedIconColor(R.color.black);
            igImageButton.setUrl(media.getThumbnailUrl());
        }
        // Removes any touch listener set earlier on this button, so only the click listener below
        // reacts.
        igImageButton.setOnTouchListener(null);
        // With no listener given, a tap shows the hidden-media toast.
        if (onClickListener == null) {
            onClickListener = new HiddenMediaToastListener(igImageButton);
        }
        igImageButton.setOnClickListener(onClickListener);
    }
}
