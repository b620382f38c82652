/*
 * Each constructor captures one scroll action in a lambda, and run just invokes it, so one
 * Runnable type serves three kinds of fragment.
 */
package app.ui;

// Posted once a list is laid out: takes it back to its first item.
public final class ScrollToTopRunnable implements Runnable {
    private final Runnable scroll;

    public ScrollToTopRunnable(MainFeedFragment fragment) {
        // This form defers wholly to the fragment's own scrollToTop, with no view check here.
        this.scroll = fragment::scrollToTop;
    }

    public ScrollToTopRunnable(BaseFragment fragment) {
        this.scroll = () -> {
            // The scroll is skipped when the fragment has no view, so a run posted earlier does
            // nothing.
            if (fragment.mView != null) {
                fragment.getListView().setSelection(0);
            }
        };
    }

    public ScrollToTopRunnable(FeedFragment fragment) {
        this.scroll = () -> {
            if (fragment.mView != null) {
                fragment.getListView().setSelection(0);
            }
        };
    }

    @Override
    public void run() {
        this.scroll.run();
    }
}
