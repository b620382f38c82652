package app.ui;

// What a player host tells the media it shows: the playback callback of an item and whether its play button shows.
public interface ItemVisibility {
    CollectionCallback getCollectionCallback(int index, Media media);

    CollectionTouchCallback getTouchVisibility(Media item);
}
