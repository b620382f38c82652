package app.ui;

import android.view.View;

// Shows and hides the story viewer's chrome (the header and controls over the media).
public final class ChromeController {
    public final View chromeView;

    public ChromeController(View chromeView) {
        this.chromeView = chromeView;
    }

    public void hide(boolean animate) {
        if (animate) {
            this.chromeView.animate().alpha(0.0F).setDuration(200L).withEndAction(new Runnable() {
                @Override
                public void run() {
                    ChromeController.this.chromeView.setVisibility(View.GONE);
                }
            }).start();
        } else {
            this.chromeView.setAlpha(0.0F);
            this.chromeView.setVisibility(View.GONE);
        }
    }
}
