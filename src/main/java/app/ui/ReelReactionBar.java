/*
 * Inflates the reactions row from its stub the first time a non-empty label arrives and keeps its
 * progress and label views. An empty label hides the row, and taps go to the listener's dashboard
 * callback when one is set.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.greensoft.igplus.R;

// A story page's reactions row: the share of viewers who reacted and the reactions' summary; a tap opens the story's dashboard.
public final class ReelReactionBar implements View.OnClickListener {
    private final ViewStub stub;
    private View view;
    private ProgressBar progressView;
    private TextView labelView;
    public ReelInteractionListener interactionListener;

    public ReelReactionBar(ViewStub stub) {
        this.stub = stub;
    }

    public final void setProgressAndLabel(float progress, String label) {
        // A null or empty label hides the row if it was inflated and returns before inflating, so
        // the stub stays uninflated until there is something to show.
        if (TextUtils.isEmpty(label)) {
            if (this.view != null) {
                this.view.setVisibility(View.GONE);
            }
            return;
        }
        if (this.view == null) {
            this.view = this.stub.inflate();
            this.progressView = (ProgressBar) this.view.findViewById(R.id.reel_item_reactions_progress);
            this.labelView = (TextView) this.view.findViewById(R.id.reel_item_reactions_label);
            this.view.setOnClickListener(this);
        }
        // The fraction is scaled to the bar's max and rounded: with a max of 100, 0.256 gives 26.
        this.progressView.setProgress(Math.round(progress * this.progressView.getMax()));
        this.labelView.setText(label);
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        if (this.interactionListener != null) {
            this.interactionListener.onDashboardTapped();
        }
    }
}
