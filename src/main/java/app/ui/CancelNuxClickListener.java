package app.ui;

import android.view.View;

// The view mode hint's close button dismisses the hint.
public final class CancelNuxClickListener implements View.OnClickListener {
    public final NuxOverlayController overlay;

    public CancelNuxClickListener(NuxOverlayController overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        this.overlay.dismiss();
    }
}
