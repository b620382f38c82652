/*
 * Plain holder for a linked friend's picture, name, id and invited flag, with getters for the id
 * and the flag.
 */
package com.dalnera.model.fbfriend;

/** A friend from a linked account. */
public class FbFriend {

    public String profilePicUrl;
    public String fullName;

    public String id;
    public boolean invited;

    public String getId() {
        return this.id;
    }

    public boolean isInvited() {
        return this.invited;
    }
}
