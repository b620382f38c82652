package app.ui;

import android.view.View;

// A tap on the blocked banner of an IGTV page opens its options, where the block is explained.
public final class BlockedBannerClickListener implements View.OnClickListener {
    private final IgtvViewerItemView view;
    private final Media media;

    public BlockedBannerClickListener(IgtvViewerItemView view, Media media) {
        this.view = view;
        this.media = media;
    }

    @Override
    public void onClick(View clicked) {
        this.view.igtvFragment.showMoreOptions(this.view);
    }
}
