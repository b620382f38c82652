package app.ui;

// A feed post's row as its menu's feedback handler sees it: the screen it is on, its ad report, its log, and whether
// reporting it is held back (an ad report already under way).
public class ItemPresenter {
    public final BaseFragment fragment;
    public final ReportController reportController = new ReportController();
    public final FeedLogger feedLogger;

    public ItemPresenter(BaseFragment fragment) {
        this.fragment = fragment;
        this.feedLogger = new FeedLogger(fragment);
    }

    public static boolean isReportBlocked(ItemPresenter presenter) {
        return presenter.reportController.shown;
    }

    // The ad report of the post: bound to the post and to what confirms it, then shown.
    public static final class ReportController {
        public boolean showImmediately;
        public boolean shown;
        public Media media;
        public ReportConfirmedCallback callback;

        public void bind(Media media, ReportConfirmedCallback callback) {
            this.media = media;
            this.callback = callback;
        }

        public void show() {
            this.shown = this.showImmediately;
        }

        public void confirm(FeedRefreshReason reason) {
            this.shown = false;
            if (this.callback != null) {
                this.callback.onReportConfirmed(reason);
            }
        }
    }

    // Logs what is done to a recommended post.
    public static final class FeedLogger {
        private final BaseFragment fragment;

        FeedLogger(BaseFragment fragment) {
            this.fragment = fragment;
        }

        public void log(String action) {
            AnalyticsEventBuilder.create("recommended_media_" + action, this.fragment).log();
        }
    }
}
