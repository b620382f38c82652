/*
 * Describes a direct-share recipient built either from a User or from a bare id. It is
 * Serializable, so lists of recipients can travel in parcels. Equality and hashing use only the
 * id.
 */
package com.dalnera.pendingmedia.model;

import java.util.ArrayList;
import java.util.List;

import app.ui.User;

/** A person a pending share goes to: id, username, full name and avatar. */
public class PendingRecipient implements java.io.Serializable {
    public final String id;
    public final String username;
    public final String fullName;
    public final String profilePicUrl;
    public final boolean verified;

    public PendingRecipient(User user) {
        this.id = user.getId();
        this.username = user.getUsername();
        this.fullName = user.fullName;
        this.profilePicUrl = user.getProfilePicUrl();
        this.verified = user.isVerified();
    }

    public PendingRecipient(String id) {
        // Only the id is known here; the names and picture stay null and verified is false.
        this.id = id;
        this.username = null;
        this.fullName = null;
        this.profilePicUrl = null;
        this.verified = false;
    }

    public static List<PendingRecipient> fromUsers(List<?> users) {
        List<PendingRecipient> recipients = new ArrayList<>();
        // A null list gives an empty list. User entries become full recipients, other non-null
        // entries become id-only recipients from their toString, and nulls are dropped; e.g.
        // [user, "42", null] gives two recipients.
        if (users != null) {
            for (Object user : users) {
                if (user instanceof User) {
                    recipients.add(new PendingRecipient((User) user));
                } else if (user != null) {
                    recipients.add(new PendingRecipient(user.toString()));
                }
            }
        }
        return recipients;
    }

    public String getDisplayName() {
        // Prefers a non-empty full name; a null or empty one falls back to the username, which may
        // itself be null.
        return this.fullName != null && !this.fullName.isEmpty() ? this.fullName : this.username;
    }

    public String getId() {
        return this.id;
    }

    public String getUsername() {
        return this.username;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    public String getProfilePictureUrl() {
        return this.profilePicUrl;
    }

    public boolean isVerified() {
        return this.verified;
    }

    @Override
    public boolean equals(Object other) {
        // Recipients with the same non-null id are equal whatever their names or pictures.
        return other instanceof PendingRecipient && this.id != null && this.id.equals(((PendingRecipient) other).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id, or gives 0 when it is null, in line with equals.
        return this.id == null ? 0 : this.id.hashCode();
    }
}
