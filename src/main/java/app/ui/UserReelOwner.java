/*
 * Adapts a User to ReelOwner by passing id, name and avatar through to it. The name is the
 * username, and the owner type is always USER.
 */
package app.ui;

// A reel owner that is a user: the account whose story it is.
public final class UserReelOwner implements ReelOwner {
    public final User user;

    public UserReelOwner(User user) {
        this.user = user;
    }

    @Override
    public final String getId() {
        return this.user.getId();
    }

    @Override
    public final String getName() {
        return this.user.getUsername();
    }

    @Override
    public final String getOwnerAvatarUrl() {
        return this.user.getAvatarUrl();
    }

    @Override
    public final ReelHashtagType getOwnerType() {
        return ReelHashtagType.USER;
    }

    @Override
    public final User getOwnerUser() {
        return this.user;
    }
}
