package app.ui;

// What the story plug-in counts as an item of a story tray (DefaultFeatureProvider.isStoryTrayItem).
public interface StoryTrayItem {
}
