/*
 * Copies a search track's fields into a fixed model, together with the chosen snippet start and
 * length, and keeps the track itself as audioTrack.
 */
package app.ui;

import com.dalnera.reels.music.model.MusicSearchTrack;

/** The song a music sticker plays: its snippet start and length and what the sticker shows. */
public class MusicTrackModel {
    public final int startTimeMs;
    public final int durationMs;
    public final String id;
    public final String title;
    public final String subtitle;
    public final String artist;
    public final String url;
    public final String thumbnailUrl;
    public final String artUrl;
    public final MusicSearchTrack audioTrack;

    public MusicTrackModel(int startTimeMs, int durationMs, MusicSearchTrack track) {
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
        this.audioTrack = track;
        this.id = track.id;
        this.title = track.title;
        // The subtitle and the artist both take the artist name.
        this.subtitle = track.artistName;
        this.artist = track.artistName;
        this.url = track.previewUrl;
        this.thumbnailUrl = track.coverImage;
        // Album art is preferred; a track without it falls back to its cover image, the same value
        // as thumbnailUrl.
        this.artUrl = track.albumArtUrl != null ? track.albumArtUrl : track.coverImage;
    }
}
