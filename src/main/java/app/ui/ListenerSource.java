package app.ui;

// Where the home feed's visit-explore unit sends a tap on it.
public interface ListenerSource {
    void onVisitExploreClicked(VisitExploreItem item, int position);
}
