package app.ui;

// Posted when a highlight reel is deleted, so the trays that show it drop it.
public final class TrayUpdateEvent implements Event {
    public final String reelId;

    public TrayUpdateEvent(String reelId) {
        this.reelId = reelId;
    }
}
