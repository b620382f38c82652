package app.ui;

import android.view.View;

// The tint tool's Shadows title: the colour picker and strength now edit the shadows' tint.
public final class TintShadowsClickListener implements View.OnClickListener {
    private final TintAdjustController controller;

    public TintShadowsClickListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        TintAdjustController.setEditingShadows(this.controller, true);
    }
}
