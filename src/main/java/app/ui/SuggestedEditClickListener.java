package app.ui;

import android.view.View;

// A tap on a suggested highlight's edit button: the viewer opens the highlight for editing.
public final class SuggestedEditClickListener implements View.OnClickListener {
    private final ReelInteractionListener listener;

    public SuggestedEditClickListener(ReelInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onSuggestedHighlightsEdit();
    }
}
