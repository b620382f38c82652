package app.ui;

// Shows the live screen's banner (the end-of-limit countdown).
public final class BroadcastBannerPresenter {
    public final LiveCaptureHost host;

    public BroadcastBannerPresenter(LiveCaptureHost host) {
        this.host = host;
    }
}
