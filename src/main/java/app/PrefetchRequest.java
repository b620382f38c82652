package app;

// A request to load ahead the first items of one reel: how many, from which item, and the reel's place in its list.
public final class PrefetchRequest {
    public final String reelId;
    public final int count;
    public final int itemIndex;
    public final int reelPosition;

    public PrefetchRequest(String reelId, int count, int itemIndex, int reelPosition) {
        this.reelId = reelId;
        this.count = count;
        this.itemIndex = itemIndex;
        this.reelPosition = reelPosition;
    }
}
