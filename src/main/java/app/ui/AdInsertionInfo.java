package app.ui;

/** Where an ad reel was inserted: the current reel's index, the reels viewed, and the reel count at the last ad. */
public class AdInsertionInfo {
    public final int currentIndex;
    public final int viewedReelCount;
    public final int lastAdReelCount;

    public AdInsertionInfo(int currentIndex, int viewedReelCount, int lastAdReelCount) {
        this.currentIndex = currentIndex;
        this.viewedReelCount = viewedReelCount;
        this.lastAdReelCount = lastAdReelCount;
    }
}
