package app.ui;

import android.view.View;

// The tint tool's Highlights title: the colour picker and strength now edit the highlights' tint.
public final class TintHighlightsClickListener implements View.OnClickListener {
    private final TintAdjustController controller;

    public TintHighlightsClickListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        TintAdjustController.setEditingShadows(this.controller, false);
    }
}
