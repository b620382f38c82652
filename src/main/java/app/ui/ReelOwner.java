/*
 * Each default method forwards to one of the five abstract getters, so an implementation supplies
 * only id, name, avatar URL, type and user, and every alias follows them.
 */
package app.ui;

// The owner of a reel: a user, a hashtag or a location.
public interface ReelOwner {
    String getId();

    String getName();

    String getOwnerAvatarUrl();

    ReelHashtagType getOwnerType();

    User getOwnerUser();

    default String getUserId() {
        return getId();
    }

    default String getOwnerId() {
        return getId();
    }

    default ReelHashtagType getUserType() {
        return getOwnerType();
    }

    default User getUser() {
        return getOwnerUser();
    }

    default String getProfilePicUrl() {
        return getOwnerAvatarUrl();
    }

    default ReelHashtagType getBrandingBadgeType() {
        return getOwnerType();
    }

    default String getAttributionName() {
        return getName();
    }
}
