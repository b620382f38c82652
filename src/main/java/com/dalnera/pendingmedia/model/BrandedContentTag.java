/*
 * Holds a paid-partnership sponsor's id and username and carries them in a parcel as two strings.
 */
package com.dalnera.pendingmedia.model;

import android.os.Parcel;
import android.os.Parcelable;

// The business partner a post is tagged as paid partnership with.
public class BrandedContentTag implements Parcelable {
    public static final Creator<BrandedContentTag> CREATOR = new Creator<BrandedContentTag>() {
        @Override
        public BrandedContentTag createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first string read becomes sponsorId
            // and the second becomes sponsorUsername, matching writeToParcel.
            return new BrandedContentTag(in.readString(), in.readString());
        }

        @Override
        public BrandedContentTag[] newArray(int size) {
            return new BrandedContentTag[size];
        }
    };

    public final String sponsorId;
    public final String sponsorUsername;

    public BrandedContentTag(String sponsorId, String sponsorUsername) {
        this.sponsorId = sponsorId;
        this.sponsorUsername = sponsorUsername;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.sponsorId);
        out.writeString(this.sponsorUsername);
    }
}
