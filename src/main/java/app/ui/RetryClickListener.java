package app.ui;

import android.view.View;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

// Tapping a retry button: the comment, survey or pending upload that failed tries again.
public final class RetryClickListener implements View.OnClickListener {
    private final Runnable retry;

    public RetryClickListener(CommentRowHelper helper, Comment comment) {
        this.retry = () -> helper.retryComment(comment);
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
