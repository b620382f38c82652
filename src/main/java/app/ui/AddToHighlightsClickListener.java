/*
 * Passes any tap straight to the highlights listener's onAddToHighlights and ignores the tapped
 * view.
 */
package app.ui;

import android.view.View;

public final class AddToHighlightsClickListener implements View.OnClickListener {
    private final HighlightsListener listener;

    public AddToHighlightsClickListener(HighlightsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onAddToHighlights();
    }
}
