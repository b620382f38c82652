package app.ui;

// The story reel reported last, that the viewer hides or thanks for when it comes back.
public final class ReportState {
    public static final ReportState instance = new ReportState();

    public boolean pending;
    public String reelId;

    public void clearPending() {
        this.pending = false;
        this.reelId = null;
    }
}
