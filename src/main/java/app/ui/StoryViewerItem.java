package app.ui;

// What the story plug-in counts as an item of the story viewer (DefaultFeatureProvider.isStoryViewerItem).
public interface StoryViewerItem {
}
