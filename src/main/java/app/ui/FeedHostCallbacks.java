package app.ui;

// Told when the "see all" footer of a list section is tapped.
public interface FeedHostCallbacks {
    void onFooterClicked(FooterItem footer);
}
