package com.dalnera.creation.photo.edit.effectfilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnera.filterkit.filter.IgFilter;

import app.ui.FilterDescriptor;

/** A photo's colour filter and its settings: filter id, strength, border, straighten step and angle. */
public class PhotoFilter implements Parcelable, IgFilter {
    public int G;
    public int E = 100;
    public int D;
    public int I;
    public float J;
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
            this.G = ((FilterDescriptor) config).id;
        }
    }

    public PhotoFilter(Parcel in) {
        this.config = null;
        this.surface = null;
        this.G = in.readInt();
        this.E = in.readInt();
        this.D = in.readInt();
        this.I = in.readInt();
        this.J = in.readFloat();
        this.H = in.readInt();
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

    public void G(int strength) {
        this.E = Math.max(0, Math.min(100, strength));
    }

    public void F(int border) {
        this.D = border;
    }

    public void J(int step) {
        this.I = step;
    }

    public void K(float angle) {
        this.J = angle;
    }

    public void L(float offset) {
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
        out.writeInt(this.G);
        out.writeInt(this.E);
        out.writeInt(this.D);
        out.writeInt(this.I);
        out.writeFloat(this.J);
        out.writeInt(this.H);
        out.writeInt(this.C ? 1 : 0);
    }
}
