package app.ui;

// Told when a "see all" row is tapped.
public interface SeeAllActions {
    void onSeeAllClicked(SeeAllType type);
}
