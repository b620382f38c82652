package app.ui;

// Told which media of a feed's grid the player moved to.
public interface FeedListener {
    void onItemSelected(Media media, int index);
}
