package app.ui;

import android.view.View;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

// Tapping a retry button: the screen or row that failed tries its load, post or upload again.
public final class RetryClickListener implements View.OnClickListener {
    private final Runnable retry;

    public RetryClickListener(CommentRowHelper helper, Comment comment) {
        this.retry = () -> helper.retryComment(comment);
    }

    public RetryClickListener(ExploreTopicalFragment fragment) {
        this.retry = () -> ExploreTopicalFragment.loadClusters(fragment);
    }

    public RetryClickListener(ChannelBrowserController controller) {
        this.retry = controller::refreshChannel;
    }

    public RetryClickListener(BusinessPageListFragment fragment) {
        this.retry = fragment::fetchPages;
    }

    public RetryClickListener(AdBakeOffFragment fragment) {
        this.retry = fragment::loadSurvey;
    }

    public RetryClickListener(PendingMediaHolder holder) {
        this.retry = () -> {
            holder.media.uploadFailed = false;
            PendingMediaRowUpdater.updateStatus(holder);
        };
    }

    @Override
    public void onClick(View view) {
        this.retry.run();
    }
}
