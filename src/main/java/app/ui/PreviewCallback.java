package app.ui;

// The camera preview's helpers: its hint line, which it dismisses, and the prefetcher that warms captured media.
public final class PreviewCallback {
    public final HintView hintView;
    public final MediaPrefetcher prefetcher;

    public PreviewCallback(HintView hintView, MediaPrefetcher prefetcher) {
        this.hintView = hintView;
        this.prefetcher = prefetcher;
    }

    public final void dismiss() {
        if (this.hintView != null) {
            this.hintView.setVisibility(android.view.View.GONE);
        }
    }
}
