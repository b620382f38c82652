package app.ui;

// Opens the people tagged in a feed video when its tags indicator is tapped.
public interface VideoTagsDelegate {
    void onVideoTagsClicked(Media media);
}
