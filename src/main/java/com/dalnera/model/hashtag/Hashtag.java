/*
 * Represents a hashtag and carries it in parcels. Two hashtags are equal when their names match
 * ignoring case, and hashCode follows the same lowercased name. The parcel holds only some of the
 * fields. The creator refills displayName, postCount and avatarUrl from name, mediaCount and
 * profilePicUrl, and recent comes back false.
 */
package com.dalnera.model.hashtag;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.FollowStatus;

// A hashtag: its name and id, post count, picture and the viewer's follow status.
public class Hashtag implements Parcelable {
    public String id;
    public String name;
    public String displayName;
    public int mediaCount;
    public int postCount;
    public String subtitle;
    public String avatarUrl;
    public String profilePicUrl;
    public boolean showFollowButton;
    // The hashtag's page shows its follow banner: post count, follow button and description.
    public boolean showFollowBanner;
    public boolean recent;
    public FollowStatus followStatus = FollowStatus.NotFollowing;

    public Hashtag(String name) {
        this(name, null);
    }

    public Hashtag(String name, String id) {
        // displayName starts out as the name; callers may change it later.
        this.name = name;
        this.displayName = name;
        this.id = id;
    }

    /**
     * Copies each field, so later edits to the copy leave the source unchanged; followStatus is an
     * enum constant and is shared as is.
     */
    public Hashtag(Hashtag other) {
        this.id = other.id;
        this.name = other.name;
        this.displayName = other.displayName;
        this.mediaCount = other.mediaCount;
        this.postCount = other.postCount;
        this.subtitle = other.subtitle;
        this.avatarUrl = other.avatarUrl;
        this.profilePicUrl = other.profilePicUrl;
        this.showFollowButton = other.showFollowButton;
        this.showFollowBanner = other.showFollowBanner;
        this.recent = other.recent;
        this.followStatus = other.followStatus;
    }

    public final void setFollowStatus(FollowStatus followStatus) {
        this.followStatus = followStatus;
    }

    public final FollowStatus getFollowStatus() {
        return this.followStatus;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Hashtag)) {
            return false;
        }
        // Lowercases both names, so "Travel" and "travel" match; two null names also match.
        String mine = this.name == null ? null : this.name.toLowerCase();
        String theirs = ((Hashtag) other).name == null ? null : ((Hashtag) other).name.toLowerCase();
        return mine == null ? theirs == null : mine.equals(theirs);
    }

    @Override
    public int hashCode() {
        // Hashes the lowercased name so that equal tags hash alike; a null name gives 0.
        return this.name == null ? 0 : this.name.toLowerCase().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.mediaCount);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.profilePicUrl);
        parcel.writeInt(this.showFollowButton ? 1 : 0);
        parcel.writeInt(this.showFollowBanner ? 1 : 0);
        // Written by constant name, so followStatus must not be null here, and the creator's
        // valueOf needs a constant with that name.
        parcel.writeString(this.followStatus.name());
    }

    public static final Creator<Hashtag> CREATOR = new Creator<Hashtag>() {
        @Override
        public Hashtag createFromParcel(Parcel parcel) {
            // The id is read first, so the name passed to the constructor is null and is set on
            // the next line.
            Hashtag hashtag = new Hashtag(null, parcel.readString());
            hashtag.name = parcel.readString();
            hashtag.displayName = hashtag.name;
            hashtag.mediaCount = parcel.readInt();
            hashtag.postCount = hashtag.mediaCount;
            hashtag.subtitle = parcel.readString();
            hashtag.profilePicUrl = parcel.readString();
            hashtag.avatarUrl = hashtag.profilePicUrl;
            // The flags are written as 1 or 0, and only 1 reads as true.
            hashtag.showFollowButton = parcel.readInt() == 1;
            hashtag.showFollowBanner = parcel.readInt() == 1;
            hashtag.followStatus = FollowStatus.valueOf(parcel.readString());
            return hashtag;
        }

        @Override
        public Hashtag[] newArray(int size) {
            return new Hashtag[size];
        }
    };
}
