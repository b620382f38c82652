package app.ui;

// Hands the search events posted while the music search overlay is open to the overlay.
public final class MusicSearchEventListener implements EventListener {
    public final MusicSearchOverlay overlay;

    public MusicSearchEventListener(MusicSearchOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof SearchEvent) {
            this.overlay.onSearchSubmitted();
        } else if (event instanceof MusicStickerSelected) {
            // A song picked in the overlay's results: the camera's editor opens the music sticker editor on it.
            this.overlay.callbacks.post(event);
        }
    }
}
