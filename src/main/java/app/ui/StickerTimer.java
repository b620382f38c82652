package app.ui;

// Once the editor has settled, a photo or video that comes with a song opens the music sticker's editor for it.
public final class StickerTimer implements Runnable {
    public final ComposeController controller;

    public StickerTimer(ComposeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.delayedRunnable = null;
        this.controller.setState(ComposeStateValue.EDITING_MUSIC_OVERLAY);
    }
}
