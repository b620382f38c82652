/*
 * Holds fixed values for one saved post and turns its length into a minutes:seconds label; two
 * drafts count as the same whenever their keys match, whatever their other fields hold.
 */
package com.dalnera.common.gallery;

import java.util.Locale;

/** A post saved to be finished later, as the drafts grid shows it: its pending media's key, thumbnail file, kind and length. */
public final class Draft {
    public final String key;
    public final String thumbnailPath;
    public final boolean video;
    public final boolean album;
    public final boolean shoppable;
    public final int durationMs;

    public Draft(String key, String thumbnailPath, boolean video, boolean album, boolean shoppable, int durationMs) {
        this.key = key;
        this.thumbnailPath = thumbnailPath;
        this.video = video;
        this.album = album;
        this.shoppable = shoppable;
        this.durationMs = durationMs;
    }

    public boolean isAlbum() {
        return this.album;
    }

    public boolean isVideo() {
        return this.video;
    }

    /**
     * Whole seconds are truncated and floored at zero, then split into minutes and two-digit
     * seconds: 75900 ms gives "1:15", a negative length gives "0:00", and an hour gives "60:00"
     * because there is no hours field.
     */
    public String getDurationText() {
        int seconds = Math.max(0, this.durationMs / 1000);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Identity is the key alone, as in hashCode, so a set keeps one draft per key.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Draft && this.key.equals(((Draft) other).key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
