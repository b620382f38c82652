package app.ui;

// One live reel's state in a status poll: its broadcast's status, its cover now, and whether it is shown less.
public final class ReelStatus {
    public String reelId;
    public String coverUrl;
    public BroadcastStatus status = BroadcastStatus.UNKNOWN;
    public boolean reducedVisibility;
}
