package app.ui;

// Posted after the tray's refresh delay: fetches the tray from the backend once more.
public final class DelayedFetchRunnable implements Runnable {
    private final ReelTrayFetcher fetcher;

    public DelayedFetchRunnable(ReelTrayFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        ReelTrayFetcher.fetch(this.fetcher, CachePolicy.SkipCache);
    }
}
