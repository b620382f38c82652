/*
 * Carries one device photo or video between screens, either as an object or flattened into a
 * Parcel and rebuilt through CREATOR. Every field except durationMs and backgroundGradientColors
 * is fixed at construction. The duration is set afterwards, and isValid and getFormattedDuration
 * read it. Identity rests on id, media type and path, which also make up getKey and so the hash.
 */
package com.dalnera.common.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Locale;

/** A photo or video on the device as the gallery lists it: id, kind, file, size, dates and duration. */
public class Medium implements Parcelable, GalleryItem {
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 3;
    public final int id;
    public final int mediaType;
    public final String path;
    /**
     * Decimal form of id, set by the constructor; it is not parcelled but rebuilt from id on the
     * way back.
     */
    public final String L;
    public final int rotation;
    public final String bucketName;
    public final int width;
    public final int height;
    public final long dateAddedSeconds;
    public final long dateTakenMillis;
    public final Uri uri;
    /**
     * Left out of the constructor, so it stays 0 until assigned, and a video with 0 fails isValid.
     */
    public int durationMs;
    public Object backgroundGradientColors;

    public Medium(int id, int mediaType, String path, int rotation, String bucketName, int width, int height,
            long dateAddedSeconds, long dateTakenMillis, Uri uri) {
        this.id = id;
        this.mediaType = mediaType;
        this.path = path;
        this.L = String.valueOf(id);
        this.rotation = rotation;
        this.bucketName = bucketName;
        this.width = width;
        this.height = height;
        this.dateAddedSeconds = dateAddedSeconds;
        this.dateTakenMillis = dateTakenMillis;
        this.uri = uri;
    }

    public boolean isVideo() {
        return this.mediaType == TYPE_VIDEO;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getDuration() {
        return this.durationMs;
    }

    public String getFormattedDuration() {
        int seconds = Math.max(0, this.durationMs / 1000);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Joins type, id and path with colons, e.g. 3, 42 and /sdcard/a.mp4 give "3:42:/sdcard/a.mp4";
     * a null path becomes "null".
     */
    public String getKey() {
        return this.mediaType + ":" + this.id + ":" + this.path;
    }

    /**
     * A photo needs only a path; a video also needs a positive duration.
     */
    public boolean isValid() {
        return this.path != null && (!isVideo() || this.durationMs > 0);
    }

    /**
     * Checks the filesystem at call time, so the answer can change between calls; a null path
     * gives false without touching the disk.
     */
    public boolean isAvailable() {
        return this.path != null && new File(this.path).exists();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Medium)) {
            return false;
        }
        Medium medium = (Medium) other;
        return this.id == medium.id && this.mediaType == medium.mediaType
                && (this.path == null ? medium.path == null : this.path.equals(medium.path));
    }

    /**
     * Hashes the same three values that equals compares, so equal media always hash alike.
     */
    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    public static final Parcelable.Creator<Medium> CREATOR = new Parcelable.Creator<Medium>() {
        @Override
        public Medium createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes. The constructor takes no duration,
            // so the duration is read last and assigned afterwards.
            Medium medium = new Medium(in.readInt(), in.readInt(), in.readString(), in.readInt(), in.readString(),
                    in.readInt(), in.readInt(), in.readLong(), in.readLong(), (Uri) in.readParcelable(Uri.class.getClassLoader()));
            medium.durationMs = in.readInt();
            return medium;
        }

        @Override
        public Medium[] newArray(int size) {
            return new Medium[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeInt(this.mediaType);
        out.writeString(this.path);
        out.writeInt(this.rotation);
        out.writeString(this.bucketName);
        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeLong(this.dateAddedSeconds);
        out.writeLong(this.dateTakenMillis);
        out.writeParcelable(this.uri, flags);
        // Written after the constructor's fields so createFromParcel can read it last;
        // backgroundGradientColors is not written, so a rebuilt copy has it null.
        out.writeInt(this.durationMs);
    }
}
