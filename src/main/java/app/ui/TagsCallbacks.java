package app.ui;

// What a feed does when the tag count over a photo is tapped.
public interface TagsCallbacks {
    void onTagsCountClicked(Media media);
}
