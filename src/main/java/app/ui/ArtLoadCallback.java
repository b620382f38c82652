package app.ui;

/** A music sticker's look: it draws the song of its model, with the album art it loads. */
public interface ArtLoadCallback {
    MusicTrackModel getModel();
}
