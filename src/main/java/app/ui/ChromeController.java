package app.ui;

import android.view.View;

// Hides the story viewer's transient chrome with its other overlays (dismissOverlays). The viewer gives it no view: a page's own
// chrome (header, progress, reply bar) follows the hold's spring alone (ReelViewerHolder.setChromeAlpha).
public final class ChromeController {
    public final View chromeView;

    public ChromeController(View chromeView) {
        this.chromeView = chromeView;
    }

    public void hide(boolean animate) {
        if (this.chromeView == null) {
            return;
        }
        if (animate) {
            this.chromeView.animate().alpha(0.0F).setDuration(200L).start();
        } else {
            this.chromeView.animate().cancel();
            this.chromeView.setAlpha(0.0F);
        }
    }
}
