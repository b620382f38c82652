package app.ui;

// Told when the viewers sheet has loaded its list.
public interface LoadViewersListener {
    void onViewersLoaded(int count);
}
