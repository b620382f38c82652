package app.ui;

// The story settings and reel loads that the feature provider hands to the story screens.
public interface MediaDataStore {
}
