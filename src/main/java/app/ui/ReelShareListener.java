package app.ui;

/** Told when a story item is shared: the share tap, the share sheet's result, the pre-upload and the Facebook share. */
public interface ReelShareListener {
    void onShareTapped(ReelItem item);

    void onShareSheetResult(MediaItem mediaItem);

    void onSharePreUpload(MediaItem item);

    void onShareToFacebookClicked(ReelGroup currentReel, ReelItem item);
}
