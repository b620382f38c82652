package app.ui;

import android.view.View;

// Shows and hides the story viewer's chrome (the header and controls over the media) on the current page.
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
