package app.ui;

// Where a story row's one-tap share goes: the host hears each audience picked or undone.
public interface StoryTarget {
    void onStoryShareChanged(MediaAudience audience, boolean added);

    void openSharingPreferences();
}
