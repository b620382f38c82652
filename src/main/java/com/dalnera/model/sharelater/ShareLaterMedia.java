/*
 * Carries a posted item's id, type, thumbnail, caption and link as five strings in a parcel. The
 * Media constructor takes everything except the thumbnail from the media. The creator rebuilds an
 * item by reading the five strings back in constructor order.
 */
package com.dalnera.model.sharelater;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.Media;

// A posted photo or video handed to the share-later screen: its id, type, thumbnail, caption and link.
public class ShareLaterMedia implements Parcelable {
    public static final String SHARE_LATER_MEDIA = "ShareLaterMedia.SHARE_LATER_MEDIA";

    public final String mediaId;
    public final String mediaType;
    public final String thumbnailUrl;
    public final String caption;
    public final String permalink;

    public ShareLaterMedia(Media media, String thumbnailUrl) {
        // The media type is kept as the name of its enum constant, so reading it back needs no
        // enum.
        this(media.getId(), media.getMediaType().name(), thumbnailUrl, media.getCaption(), media.getPermalink());
    }

    public ShareLaterMedia(String mediaId, String mediaType, String thumbnailUrl, String caption, String permalink) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.thumbnailUrl = thumbnailUrl;
        this.caption = caption;
        this.permalink = permalink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mediaId);
        parcel.writeString(this.mediaType);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.caption);
        parcel.writeString(this.permalink);
    }

    public static final Creator<ShareLaterMedia> CREATOR = new Creator<ShareLaterMedia>() {
        @Override
        public ShareLaterMedia createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the five reads fill mediaId, mediaType,
            // thumbnailUrl, caption and permalink in the order they were written.
            return new ShareLaterMedia(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public ShareLaterMedia[] newArray(int size) {
            return new ShareLaterMedia[size];
        }
    };
}
