package app.ui;

import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

// A view holder that shows a feed item and hands it to the session it starts.
public interface FeedItemSource {
    default IgProgressImageView getImageView() {
        return null;
    }

    default ScalingTextureView getTextureView() {
        return null;
    }

    default TagsView getPoll() {
        return null;
    }

    default void setImageVisible(boolean visible) {
    }

    default void setLoadingVisibility(int visibility) {
    }

    default void setProgress(float progress) {
    }

    default void clear() {
    }

    default void onPlaybackEvent(ReelItemState state, int event) {
    }
}
