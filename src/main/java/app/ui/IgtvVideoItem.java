package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;

// One page of the IGTV viewer as the viewer and its players see it: its item, place, video frame and what it shows.
public interface IgtvVideoItem {
    void bind(ChannelMediaItem mediaItem, int position);

    ChannelMediaItem getItem();

    int getPosition();

    ItemEntryPoint getEntryPoint();

    SimpleVideoLayout getVideoContainer();

    ImageView getCubeOverlay();

    void setOverlayActive(boolean overlayActive);

    void onStateChanged(ViewerItemState state);

    void onFocusChanged(boolean focused);

    void onViewRecycled(View view);

    void onSlideProgress(float progress);
}
