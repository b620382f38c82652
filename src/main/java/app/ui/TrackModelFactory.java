package app.ui;

/** The song that a music sticker shows, read from the sticker. */
public final class TrackModelFactory {
    private TrackModelFactory() {
    }

    public static MusicTrackModel fromDrawable(CyclingDrawable sticker) {
        return ((ArtLoadCallback) sticker.currentFrame()).getModel();
    }
}
