package app.ui;

// A reel as a view shows it: an archive grid cell (media, placeholder or spacer) or the viewer's page of a reel.
public class ReelViewModel {
    public enum Type {
        MEDIA,
        MEDIA_PLACEHOLDER,
        SPACE
    }

    public Type type;
    public String id;
    public Media media;
    public String label;
    public int count;
    public ReelModel reel;
    public String reelId;
    public int currentIndex;
    public boolean isLoading;

    public ReelModel getReel() {
        return this.reel;
    }

    public String getReelId() {
        return this.reel != null ? this.reel.getId() : this.reelId;
    }

    /** The item shown, or null while the reel's items have not loaded (the viewer checks for it). */
    public ReelItem getCurrentItem() {
        return this.reel != null && this.currentIndex < this.reel.getItems().size() ? this.reel.getItem(this.currentIndex) : null;
    }

    public ReelOwner getOwner() {
        return this.reel != null ? this.reel.owner : null;
    }

    public boolean isGroupReel() {
        return this.reel != null && this.reel.isGroup();
    }

    public boolean hasContributors() {
        return this.reel != null && !this.reel.contributors.isEmpty();
    }
}
