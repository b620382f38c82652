package app.ui;

// Runs once a new capture tray item is laid out: scrolls the tray to show it.
public final class PostDrawRunnable implements Runnable {
    public final ThumbnailTray tray;

    public PostDrawRunnable(ThumbnailTray tray) {
        this.tray = tray;
    }

    @Override
    public void run() {
        int count = this.tray.mediaList.getCount();
        if (count > 0) {
            this.tray.recyclerView.smoothScrollToPosition(count - 1);
        }
    }
}
