package app;

/** Counts the items of one reel queued for prefetch, from the first item's index and the reel's position. */
public class ReelPrefetchCounter {
    public final String reelId;
    public final int itemIndex;
    public final int reelPosition;
    public int count;

    public ReelPrefetchCounter(String reelId, int itemIndex, int reelPosition) {
        this.reelId = reelId;
        this.itemIndex = itemIndex;
        this.reelPosition = reelPosition;
    }
}
