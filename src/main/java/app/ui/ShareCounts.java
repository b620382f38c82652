package app.ui;

/** How often a captured media was shared to the story and to direct. */
public final class ShareCounts {
    public int reelShares;
    public int directShares;
}
