/*
 * Builds the identity of a direct thread and carries it in parcels. Recipient ids of any type are
 * turned into strings and sorted, so the same people in any order give equal keys. equals,
 * hashCode, compareTo and toString all follow getKey's rule: the thread id once known, else the
 * sorted id list. A key with a thread id never equals one without, even for the same people.
 */
package com.dalnera.model.direct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Identifies a direct thread: by its server id once it has one, else by its sorted recipient ids. */
public final class DirectThreadKey implements Parcelable, Comparable<DirectThreadKey> {
    public static final Parcelable.Creator<DirectThreadKey> CREATOR = new Parcelable.Creator<DirectThreadKey>() {
        @Override
        public DirectThreadKey createFromParcel(Parcel in) {
            String threadId = in.readString();
            List<String> ids = new ArrayList<>();
            in.readStringList(ids);
            return new DirectThreadKey(threadId, ids);
        }

        @Override
        public DirectThreadKey[] newArray(int size) {
            return new DirectThreadKey[size];
        }
    };

    public final String threadId;
    public final List<String> recipientIds;
    public final List<String> userIds;

    public DirectThreadKey(String threadId) {
        this(threadId, null);
    }

    public DirectThreadKey(String threadId, Collection recipientIds) {
        this.threadId = threadId;
        List<String> ids = new ArrayList<>();
        if (recipientIds != null) {
            // Each element becomes its String.valueOf text, and the list is sorted as strings, not
            // numbers: ids 42 and 7 give ["42", "7"] because "4" sorts before "7". A null
            // collection gives an empty list.
            for (Object id : recipientIds) {
                ids.add(String.valueOf(id));
            }
        }
        Collections.sort(ids);
        // The list is unmodifiable, so callers sharing recipientIds, and userIds, which is the
        // same list, cannot reorder or change it.
        this.recipientIds = Collections.unmodifiableList(ids);
        this.userIds = this.recipientIds;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public String getKey() {
        // Without a thread id, the list's text stands in, e.g. "[42, 7]".
        return this.threadId != null ? this.threadId : this.recipientIds.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DirectThreadKey)) {
            return false;
        }
        DirectThreadKey key = (DirectThreadKey) other;
        if (this.threadId != null && key.threadId != null) {
            return this.threadId.equals(key.threadId);
        }
        // With either id missing, both ids must be missing and the sorted lists must be equal.
        return this.threadId == null && key.threadId == null && this.recipientIds.equals(key.recipientIds);
    }

    @Override
    public int hashCode() {
        return this.threadId != null ? this.threadId.hashCode() : this.recipientIds.hashCode();
    }

    @Override
    public int compareTo(DirectThreadKey other) {
        return getKey().compareTo(other.getKey());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.threadId);
        // The list is already sorted, so the creator's sort in the constructor keeps its order.
        out.writeStringList(this.recipientIds);
    }

    @Override
    public String toString() {
        return getKey();
    }
}
