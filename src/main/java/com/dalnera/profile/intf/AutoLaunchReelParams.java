/*
 * Carries an auto-launch choice, made of a type and optional media and highlight ids, through a
 * Parcel so it can travel in a Bundle or an Intent. writeToParcel and CREATOR must keep the same
 * field order: the type's enum name or null, then mediaId, then highlightId.
 */
package com.dalnera.profile.intf;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.AutoLaunchType;

// Which story or highlight a profile opens by itself once it has loaded.
public final class AutoLaunchReelParams implements Parcelable {
    public AutoLaunchType type;
    public String mediaId;
    public String highlightId;

    public AutoLaunchReelParams(AutoLaunchType type, String mediaId, String highlightId) {
        this.type = type;
        this.mediaId = mediaId;
        this.highlightId = highlightId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The enum is written by name, so a null type comes back as null, and createFromParcel
        // restores it with valueOf, which throws if the name matches no constant.
        parcel.writeString(this.type == null ? null : this.type.name());
        parcel.writeString(this.mediaId);
        parcel.writeString(this.highlightId);
    }

    public static final Parcelable.Creator<AutoLaunchReelParams> CREATOR = new Parcelable.Creator<AutoLaunchReelParams>() {
        @Override
        public AutoLaunchReelParams createFromParcel(Parcel parcel) {
            String type = parcel.readString();
            // Java evaluates arguments left to right, so the two readString calls take mediaId and
            // then highlightId, in the order they were written.
            return new AutoLaunchReelParams(type == null ? null : AutoLaunchType.valueOf(type), parcel.readString(), parcel.readString());
        }

        @Override
        public AutoLaunchReelParams[] newArray(int size) {
            return new AutoLaunchReelParams[size];
        }
    };
}
