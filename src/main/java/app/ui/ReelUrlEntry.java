package app.ui;

// A live reel's new cover, waiting to be swapped in once its picture has loaded.
public final class ReelUrlEntry {
    public final String reelId;
    public final String url;

    public ReelUrlEntry(String reelId, String url) {
        this.reelId = reelId;
        this.url = url;
    }
}
