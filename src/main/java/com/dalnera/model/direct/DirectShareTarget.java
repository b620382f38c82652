/*
 * Holds a direct send target and carries it between screens in a parcel. Construction copies the
 * recipient list, so later changes to the caller's list do not reach the target, and a null title
 * becomes an empty display name. When a thread key is present, it decides identity, recipient ids
 * and thread id; without one, the recipient list stands in for all three. Parceling writes key,
 * title, viewer id, recipients and flag, and the creator reads them back in that same order.
 */
package com.dalnera.model.direct;


import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.dalnera.pendingmedia.model.PendingRecipient;

/** Someone, or a group thread, that media can be sent to in direct: recipients, thread key and title. */
public final class DirectShareTarget implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side needs
     * the same change to the other.
     */
    public static final Parcelable.Creator<DirectShareTarget> CREATOR = new Parcelable.Creator<DirectShareTarget>() {
        @Override
        public DirectShareTarget createFromParcel(Parcel in) {
            DirectThreadKey key = in.readParcelable(DirectThreadKey.class.getClassLoader());
            String title = in.readString();
            String viewerId = in.readString();
            List<PendingRecipient> recipients = new ArrayList<>();
            // Fills a fresh list; the recipients come back through Parcel's list handling, which
            // carries them because PendingRecipient is Serializable.
            in.readList(recipients, PendingRecipient.class.getClassLoader());
            // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
            boolean explicit = in.readByte() != 0;
            return new DirectShareTarget(recipients, key, title, viewerId, explicit);
        }

        @Override
        public DirectShareTarget[] newArray(int size) {
            return new DirectShareTarget[size];
        }
    };

    public final List<PendingRecipient> recipients;
    public final DirectThreadKey threadKey;
    public final String displayName;
    public final String viewerId;
    public final boolean explicit;

    /**
     * The two public constructors differ in which of viewerId and explicit they take; the one left
     * out becomes null or false.
     */
    public DirectShareTarget(List<PendingRecipient> recipients, DirectThreadKey threadKey, String title, boolean explicit) {
        this(recipients, threadKey, title, null, explicit);
    }

    public DirectShareTarget(List<PendingRecipient> recipients, DirectThreadKey threadKey, String title, String viewerId) {
        this(recipients, threadKey, title, viewerId, false);
    }

    private DirectShareTarget(List<PendingRecipient> recipients, DirectThreadKey threadKey, String title, String viewerId, boolean explicit) {
        // A null list becomes an empty one, so the other methods never see a null recipients list.
        this.recipients = recipients == null ? new ArrayList<PendingRecipient>() : new ArrayList<>(recipients);
        this.threadKey = threadKey;
        this.displayName = title == null ? "" : title;
        this.viewerId = viewerId;
        this.explicit = explicit;
    }

    public List<PendingRecipient> getRecipients() {
        return this.recipients;
    }

    public List<PendingRecipient> getUsers() {
        return this.recipients;
    }

    public List<String> getRecipientIds() {
        // With a key, the ids come from it, already sorted as strings and unmodifiable; without
        // one, the result is a new list in recipient order, e.g. recipients a and b give [a, b].
        if (this.threadKey != null) {
            return this.threadKey.recipientIds;
        }
        // With no thread yet, the recipients' own ids.
        List<String> ids = new ArrayList<>();
        for (PendingRecipient recipient : this.recipients) {
            ids.add(recipient.getId());
        }
        return ids;
    }

    public String getThreadId() {
        return this.threadKey == null ? null : this.threadKey.threadId;
    }

    public DirectThreadKey getThreadKey() {
        return this.threadKey;
    }

    public boolean isGroup() {
        // No recipient or one recipient counts as not a group; two or more count as a group.
        return this.recipients.size() > 1;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DirectShareTarget)) {
            return false;
        }
        DirectShareTarget target = (DirectShareTarget) other;
        // A keyed target matches any target with an equal key, whatever its recipients or title; a
        // keyless target matches only another keyless one whose recipients are equal in the same
        // order, with PendingRecipient comparing by id.
        return this.threadKey == null ? target.threadKey == null && this.recipients.equals(target.recipients) : this.threadKey.equals(target.threadKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same part that equals compares, so equal targets hash alike.
        return this.threadKey == null ? this.recipients.hashCode() : this.threadKey.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.threadKey, flags);
        out.writeString(this.displayName);
        out.writeString(this.viewerId);
        // Recipients go after the two strings; the creator must read them at the same point.
        out.writeList(this.recipients);
        out.writeByte((byte) (this.explicit ? 1 : 0));
    }
}
