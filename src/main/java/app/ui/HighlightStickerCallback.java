package app.ui;

import java.util.List;

// Run once the story viewer has opened a highlight from a story's highlight sticker: the viewer's registry becomes active.
public final class HighlightStickerCallback implements Runnable {
    public final HighlightStickerContext context;
    public final List<ReelModel> reels;
    public final List reelIds;
    public final ReelModel reel;
    public final ControllerRegistry registry;

    public HighlightStickerCallback(HighlightStickerContext context, List<ReelModel> reels, List reelIds, ReelModel reel, ControllerRegistry registry) {
        this.context = context;
        this.reels = reels;
        this.reelIds = reelIds;
        this.reel = reel;
        this.registry = registry;
    }

    @Override
    public void run() {
        this.registry.activate();
    }
}
