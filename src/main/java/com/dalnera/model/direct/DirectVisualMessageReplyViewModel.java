package com.dalnera.model.direct;

import android.os.Parcel;
import android.os.Parcelable;

/** What a visual message reply is sent to: the target, its thread key, title and the one or two avatars shown. */
public class DirectVisualMessageReplyViewModel implements Parcelable {

    public DirectVisualMessageReplyViewModel(DirectShareTarget target, String title, String profilePicUrl, String threadId, boolean doubleAvatar, String secondProfilePicUrl) {
        this.target = target;
        this.title = title;
        this.profilePicUrl = profilePicUrl;
        // The text a typed reply starts with (TextToCamOverlay reads it); no caller gives one. The thread is threadKey's.
        this.initialText = null;
        this.doubleAvatar = doubleAvatar;
        this.secondProfilePicUrl = secondProfilePicUrl;
        this.threadKey = target != null && target.threadKey != null ? target.threadKey : new DirectThreadKey(threadId);
    }

    public final DirectShareTarget target;
    public final boolean doubleAvatar;
    public final String profilePicUrl;
    public final String secondProfilePicUrl;
    public final String initialText;
    public final DirectThreadKey threadKey;
    public final String title;

    // A screen's arguments carry it by value: its texts, avatars and thread key, without the target's recipients.
    public static final Parcelable.Creator<DirectVisualMessageReplyViewModel> CREATOR = new Parcelable.Creator<DirectVisualMessageReplyViewModel>() {
        @Override
        public DirectVisualMessageReplyViewModel createFromParcel(Parcel in) {
            String title = in.readString();
            String profilePicUrl = in.readString();
            String threadId = in.readString();
            boolean doubleAvatar = in.readInt() != 0;
            String secondProfilePicUrl = in.readString();
            return new DirectVisualMessageReplyViewModel(null, title, profilePicUrl, threadId, doubleAvatar, secondProfilePicUrl);
        }

        @Override
        public DirectVisualMessageReplyViewModel[] newArray(int size) {
            return new DirectVisualMessageReplyViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.profilePicUrl);
        dest.writeString(this.initialText != null ? this.initialText : this.threadKey.threadId);
        dest.writeInt(this.doubleAvatar ? 1 : 0);
        dest.writeString(this.secondProfilePicUrl);
    }
}
