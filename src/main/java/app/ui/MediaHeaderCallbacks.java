package app.ui;

import android.view.View;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.mediaactions.MediaActionsView;

// The views of a media header that a player shows its video in.
public interface MediaHeaderCallbacks {
    IgProgressImageView getHeaderImage();

    MediaActionsView getMediaActionsView();

    View getHeaderView();

    PlaybackItemState getVideoHolder();

    MediaContainer getMediaContainer();

    TagsView getTagsView();

    CommentsView getCommentsView();

    CarouselSlideView getIndicatorView();
}
