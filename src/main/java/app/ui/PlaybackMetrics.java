package app.ui;

/** Who owns a reel being played, as its header shows them: a user or a hashtag, name, avatar and branding. */
public class PlaybackMetrics {
    public ReelHashtagType ownerType;
    public User ownerUser;
    public String name;
    public String ownerAvatarUrl;
    public Object brandingInfo;

    public ReelHashtagType getOwnerType() {
        return this.ownerType;
    }

    public User getOwnerUser() {
        return this.ownerUser;
    }

    public String getName() {
        return this.name != null ? this.name : this.ownerUser != null ? this.ownerUser.getUsername() : null;
    }

    public String getOwnerAvatarUrl() {
        return this.ownerAvatarUrl != null ? this.ownerAvatarUrl : this.ownerUser != null ? this.ownerUser.getProfilePicUrl() : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBrandingInfo() {
        return (T) this.brandingInfo;
    }
}
