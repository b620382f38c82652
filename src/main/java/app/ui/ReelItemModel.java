package app.ui;

// A sponsored story item as the viewer binds it: its reel, its ring and its media address.
public class ReelItemModel {
    public String reelId;
    public String mediaUrl;
    public ReelRingState ringState;
    public ReelModel reel;
    public int currentIndex;
    public int startIndex;
    public boolean suppressesCta;
    public boolean showingSuggestionUnit;

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public ReelModel getReel() {
        return this.reel;
    }

    public String getReelId() {
        return this.reel != null ? this.reel.getId() : this.reelId;
    }

    public int getItemCount() {
        return this.reel != null ? this.reel.getItems().size() : 0;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public ReelItem getCurrentItem() {
        return this.reel.getItem(this.currentIndex);
    }

    public int indexOf(ReelItem item) {
        return this.reel != null ? this.reel.getItems().indexOf(item) : -1;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public ReelOwner getOwner() {
        return this.reel != null ? this.reel.owner : null;
    }

    public java.util.List<ReelItem> getItems() {
        return this.reel != null ? this.reel.getItems() : new java.util.ArrayList<ReelItem>();
    }

    public boolean hasError() {
        return this.reel != null && this.reel.fetched && this.reel.getItems().isEmpty();
    }
}
