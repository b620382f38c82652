/*
 * Carries two strings, the entry point and the source module, across a Parcel. writeToParcel
 * writes them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.dalnera.user.userdetail;

import android.os.Parcel;
import android.os.Parcelable;

// How a profile was reached: the entry point and the module that opened it.
public class UserDetailEntryInfo implements Parcelable {
    public String entryPoint;
    public String sourceModule;

    public UserDetailEntryInfo(String entryPoint, String sourceModule) {
        this.entryPoint = entryPoint;
        this.sourceModule = sourceModule;
    }

    /**
     * Reads in the order writeToParcel writes; changing the order on only one side would swap the
     * two fields.
     */
    protected UserDetailEntryInfo(Parcel in) {
        this.entryPoint = in.readString();
        this.sourceModule = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.entryPoint);
        out.writeString(this.sourceModule);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UserDetailEntryInfo> CREATOR = new Parcelable.Creator<UserDetailEntryInfo>() {
        @Override
        public UserDetailEntryInfo createFromParcel(Parcel in) {
            return new UserDetailEntryInfo(in);
        }

        @Override
        public UserDetailEntryInfo[] newArray(int size) {
            return new UserDetailEntryInfo[size];
        }
    };
}
