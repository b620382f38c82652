package com.dalnera.sponsored.analytics;

/** Where a sponsored item was seen: the viewer session, the reel, the item's source, its index, the reel's position and the item id. */
public class SourceModelInfoParams {
    public final String sessionId;
    public final String reelId;
    public final String sourceId;
    public final int itemIndex;
    public final int reelPosition;
    public final String itemId;

    public SourceModelInfoParams(String sessionId, String reelId, String sourceId, int itemIndex, int reelPosition, String itemId) {
        this.sessionId = sessionId;
        this.reelId = reelId;
        this.sourceId = sourceId;
        this.itemIndex = itemIndex;
        this.reelPosition = reelPosition;
        this.itemId = itemId;
    }
}
