package app.ui;

// The IGTV viewer's items: item pages register to hear of their item's changes.
public interface ViewerItemDataSource {
    void addListener(IgtvVideoItem item);
}
