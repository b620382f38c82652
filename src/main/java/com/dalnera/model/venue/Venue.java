/*
 * Describes a tagged place and carries it in parcels. The protected parcel constructor, used by
 * the creator, reads id, name, address, external place id, type and both coordinates in exactly
 * the order that writeToParcel writes them.
 */
package com.dalnera.model.venue;

import android.os.Parcel;
import android.os.Parcelable;

// A place a post is tagged at: its id, name, address, external place id and kind.
public class Venue implements Parcelable {
    public String id;
    public String name;
    public String address;
    public String externalPlaceId;
    public String type;
    /**
     * Coordinates stay 0.0 until set, because the empty constructor leaves them untouched.
     */
    public double latitude;
    public double longitude;

    public Venue() {
    }

    protected Venue(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.externalPlaceId = in.readString();
        this.type = in.readString();
        // Latitude is read before longitude, the same order in which they are written.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public String getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.address);
        out.writeString(this.externalPlaceId);
        out.writeString(this.type);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
    }

    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel in) {
            return new Venue(in);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };
}
