package app.ui;

// Shows a banner on the main thread for a caller on another thread.
public final class BannerShowRunnable implements Runnable {
    public final ActiveSessionHolder holder;
    public final BannerData data;

    public BannerShowRunnable(ActiveSessionHolder holder, BannerData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void run() {
        ActiveSessionHolder.showBannerNow(this.holder, this.data);
    }
}
