package app.ui;

// A sponsored story item as the viewer binds it: its reel, its ring and its media address.
public class ReelItemModel extends ReelViewModel {
    public String mediaUrl;
    public ReelRingState ringState;
    public int startIndex;
    public boolean suppressesCta;
    public boolean showingSuggestionUnit;

    public String getMediaUrl() {
        return this.mediaUrl;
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

    public int indexOf(ReelItem item) {
        return this.reel != null ? this.reel.getItems().indexOf(item) : -1;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public java.util.List<ReelItem> getItems() {
        return this.reel != null ? this.reel.getItems() : new java.util.ArrayList<ReelItem>();
    }

    public boolean hasError() {
        return this.reel != null && this.reel.fetched && this.reel.getItems().isEmpty();
    }
}
