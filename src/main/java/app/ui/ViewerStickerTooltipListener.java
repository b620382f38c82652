package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's listener for its sticker tooltips.
public final class ViewerStickerTooltipListener implements StickerTooltipListener {
    public final ReelViewerFragment fragment;

    public ViewerStickerTooltipListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
