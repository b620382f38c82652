package app.ui;

import android.view.View;

// A tap on a suggested highlight's publish button: the viewer publishes the highlight.
public final class SuggestedPublishClickListener implements View.OnClickListener {
    private final ReelInteractionListener listener;

    public SuggestedPublishClickListener(ReelInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onSuggestedHighlightsAction();
    }
}
