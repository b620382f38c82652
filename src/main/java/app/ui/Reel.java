package app.ui;

// A user's reel as a list row knows it: its id and whether it is loaded and seen.
public final class Reel {
    public String id;
    public long latestReelMedia;
    public long seenTimestamp;
    public boolean fetched;

    public String getId() {
        return this.id;
    }

    public boolean isFetched() {
        return this.fetched;
    }

    public boolean isSeen() {
        return this.latestReelMedia > 0 && this.seenTimestamp >= this.latestReelMedia;
    }

    public boolean hasNewItems() {
        return this.latestReelMedia > this.seenTimestamp;
    }
}
