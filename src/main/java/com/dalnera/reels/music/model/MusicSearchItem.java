/*
 * Only the member matching type is expected to be set. getId reads that member, and equals and
 * hashCode both compare the type plus that id.
 */
package com.dalnera.reels.music.model;

import app.ui.MusicSearchType;

/** One result of music browsing or search: a track, a mood or a genre, by its type. */
public final class MusicSearchItem {
    public MusicSearchType type;
    public MusicSearchTrack track;
    public MusicSearchMood mood;
    public MusicSearchGenre genre;

    public String getId() {
        // Any type other than TRACK or MOOD reads the genre.
        switch (this.type) {
            case TRACK:
                return this.track.id;
            case MOOD:
                return this.mood.id;
            default:
                return this.genre.id;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MusicSearchItem)) {
            return false;
        }
        MusicSearchItem item = (MusicSearchItem) other;
        // String.valueOf turns a null id into "null", so two items of the same type that both have
        // null ids compare equal.
        return this.type == item.type && String.valueOf(getId()).equals(String.valueOf(item.getId()));
    }

    @Override
    public int hashCode() {
        // Hashes the same type and id that equals compares, e.g. "TRACK:42", so equal items hash
        // alike.
        return (this.type + ":" + getId()).hashCode();
    }
}
