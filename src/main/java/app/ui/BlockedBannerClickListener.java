package app.ui;

import android.view.View;

import com.dalnera.igtv.viewer.IGTVViewerFragment;

// A tap on the blocked banner of an IGTV page opens its options, where the block is explained.
public final class BlockedBannerClickListener implements View.OnClickListener {
    private final Object view;
    private final Media media;

    public BlockedBannerClickListener(Object view, Media media) {
        this.view = view;
        this.media = media;
    }

    @Override
    public void onClick(View clicked) {
        IGTVViewerFragment fragment = this.view instanceof IgtvSponsoredOverlay ? ((IgtvSponsoredOverlay) this.view).fragment : ((IgtvViewerItemView) this.view).igtvFragment;
        fragment.showMoreOptions(this.view);
    }
}
