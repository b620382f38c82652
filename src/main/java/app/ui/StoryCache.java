package app.ui;

// The stories cached for the app; the story plug-in's clearCache drops it (instance) so that it is built again.
public final class StoryCache {
    public static StoryCache instance;
}
