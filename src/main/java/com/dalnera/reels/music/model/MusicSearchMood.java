/*
 * Carries a mood's id, name and cover through a Parcel and reports the name as the header title.
 * writeToParcel and CREATOR must keep the same order (id, name, cover), because a Parcel is read
 * back by position, not by key.
 */
package com.dalnera.reels.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.HeaderModel;

/** A mood of music browsing: its id, name and cover; its detail page shows the name as its header. */
public final class MusicSearchMood extends HeaderModel implements Parcelable {
    public String id;
    public String name;
    public String coverImage;

    public static final Parcelable.Creator<MusicSearchMood> CREATOR = new Parcelable.Creator<MusicSearchMood>() {
        @Override
        public MusicSearchMood createFromParcel(Parcel in) {
            // Reads the three strings in the order writeToParcel writes them; changing one side
            // without the other shifts every field.
            MusicSearchMood mood = new MusicSearchMood();
            mood.id = in.readString();
            mood.name = in.readString();
            mood.coverImage = in.readString();
            return mood;
        }

        @Override
        public MusicSearchMood[] newArray(int size) {
            return new MusicSearchMood[size];
        }
    };

    @Override
    public String getTitle() {
        // The header shows the name, which is null if the mood had none.
        return this.name;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.coverImage);
    }
}
