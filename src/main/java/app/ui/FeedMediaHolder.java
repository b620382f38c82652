/*
 * Exposes the views and carousel state of a cell that shows a feed item's media, so other code can
 * reach them through one interface without knowing the concrete holder.
 */
package app.ui;

import android.view.View;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.MediaActionsView;

// A view holder that shows a feed item's media.
public interface FeedMediaHolder {
    IgProgressImageView getProgressImage();

    MediaActionsView getActionsView();

    View getMediaView();

    OverlayView getOverlay();

    CarouselState getMedia();

    MediaContainer getMediaContainer();

    CarouselSlideView getCarouselView();

    BadgeView getBadge();
}
