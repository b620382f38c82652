package app.ui;

/** Told when a story's music sticker is tapped. */
public interface ReelMusicListener {
    void onMusicStickerTapped(ReelStickerHolder stickerHolder, ReelItem item, MusicTrackModel track);
}
