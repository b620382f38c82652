package app.ui;

// Posted by a tray refresh: fills the tray from the reel store, and fetches the tray from the backend with prefetchAll
// or while the store holds no fetched tray yet.
public final class TrayRefreshRunnable implements Runnable {
    private final ReelTrayController controller;
    private final boolean prefetchAll;

    public TrayRefreshRunnable(ReelTrayController controller, boolean prefetchAll) {
        this.controller = controller;
        this.prefetchAll = prefetchAll;
    }

    @Override
    public void run() {
        this.controller.loadReels(false);
        if (this.prefetchAll) {
            ReelTrayFetcher.fetch(this.controller.loader, CachePolicy.SkipCache);
        } else if (!ApiClient.instance.getReelStore(this.controller.userSession).isUpToDate) {
            this.controller.loader.fetch();
        }
    }
}
