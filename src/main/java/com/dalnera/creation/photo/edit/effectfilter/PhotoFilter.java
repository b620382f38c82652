/*
 * Holds a photo's colour filter settings and carries them through an Android Parcel. writeToParcel
 * writes filterId, strength, border, straightenStep, straightenAngle, H and C in that order, and
 * the Parcel constructor reads them back in the same order. offset and renderListener are not
 * written, so a parcelled copy has offset 0 and renderListener null, and its config and surface
 * are null. Each setter stores its value as given, except setStrength, which clamps it.
 */
package com.dalnera.creation.photo.edit.effectfilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnera.filterkit.filter.IgFilter;

import app.ui.FilterDescriptor;

/** A photo's colour filter and its settings: filter id, strength, border, straighten step and angle. */
public class PhotoFilter implements Parcelable, IgFilter {
    public int filterId;
    /**
     * Starts at 100 for filters made by the first constructor; the Parcel constructor overwrites
     * it with the written value.
     */
    public int strength = 100;
    public int border;
    public int straightenStep;
    public float straightenAngle;
    public int H;
    public boolean C;
    public float offset;
    public final Object config;
    public final Object surface;
    public Object renderListener;

    public PhotoFilter(Object config, Object surface) {
        this.config = config;
        this.surface = surface;
        // A filter made from its description (a filter strip's tile) is that filter.
        if (config instanceof FilterDescriptor) {
            this.filterId = ((FilterDescriptor) config).id;
        }
    }

    public PhotoFilter(Parcel in) {
        // config and surface are final and are not in the parcel, so a copy rebuilt here has
        // neither.
        this.config = null;
        this.surface = null;
        // The reads must follow writeToParcel's order exactly; one read out of place shifts every
        // later value.
        this.filterId = in.readInt();
        this.strength = in.readInt();
        this.border = in.readInt();
        this.straightenStep = in.readInt();
        this.straightenAngle = in.readFloat();
        this.H = in.readInt();
        // C travels as an int, and any nonzero int reads back as true.
        this.C = in.readInt() != 0;
    }

    public static final Parcelable.Creator<PhotoFilter> CREATOR = new Parcelable.Creator<PhotoFilter>() {
        @Override
        public PhotoFilter createFromParcel(Parcel in) {
            return new PhotoFilter(in);
        }

        @Override
        public PhotoFilter[] newArray(int size) {
            return new PhotoFilter[size];
        }
    };

    public void setStrength(int strength) {
        // Clamps to 0..100; for example, 150 becomes 100 and -5 becomes 0.
        this.strength = Math.max(0, Math.min(100, strength));
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public void setStraightenStep(int step) {
        this.straightenStep = step;
    }

    public void setStraightenAngle(float angle) {
        this.straightenAngle = angle;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void I(int value) {
        this.H = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.filterId);
        out.writeInt(this.strength);
        out.writeInt(this.border);
        out.writeInt(this.straightenStep);
        out.writeFloat(this.straightenAngle);
        out.writeInt(this.H);
        // C is written as 1 or 0 because the constructor reads it back with readInt.
        out.writeInt(this.C ? 1 : 0);
    }
}
