package app.ui;

// A refresh posted to run later: the gallery shows what it has loaded, the live composer keeps its live data fresh.
public final class RefreshRunnable implements Runnable {
    private final Runnable refresh;

    public RefreshRunnable(GalleryPickerController controller) {
        this.refresh = () -> GalleryPickerController.updateEmptyState(controller);
    }

    public RefreshRunnable(LiveComposerBar bar) {
        this.refresh = () -> {
            LiveComposerBar.loadLiveData(bar);
            LiveComposerBar.scheduleRefresh(bar);
        };
    }

    @Override
    public void run() {
        this.refresh.run();
    }
}
