package app.ui;

/** Logs that a media with an id was saved to the device, and where. */
public final class SavedMediaTask implements Runnable {
    public final String savedPath;
    public final String mediaId;

    public SavedMediaTask(String savedPath, String mediaId) {
        this.savedPath = savedPath;
        this.mediaId = mediaId;
    }

    @Override
    public void run() {
        AnalyticsEvent.create("media_saved", null).withParam("media_id", this.mediaId).withParam("saved_path", this.savedPath).log();
    }
}
