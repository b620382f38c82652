/*
 * Carries one media id in a parcel so that the chaining feed receives the post it starts from.
 */
package com.dalnera.model.explore;

import android.os.Parcel;
import android.os.Parcelable;

// The post that an explore chain starts from, handed to the chaining feed in its arguments.
public class ExploreChainingItem implements Parcelable {
    public String mediaId;

    public ExploreChainingItem(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Reads the single string that writeToParcel writes; the creator builds every item through
     * here.
     */
    protected ExploreChainingItem(Parcel in) {
        this.mediaId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mediaId);
    }

    public static final Parcelable.Creator<ExploreChainingItem> CREATOR = new Parcelable.Creator<ExploreChainingItem>() {
        @Override
        public ExploreChainingItem createFromParcel(Parcel in) {
            return new ExploreChainingItem(in);
        }

        @Override
        public ExploreChainingItem[] newArray(int size) {
            return new ExploreChainingItem[size];
        }
    };
}
