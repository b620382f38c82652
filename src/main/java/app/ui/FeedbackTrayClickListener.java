package app.ui;

import android.view.View;

// Takes the taps on the story feedback tray's background, so they don't reach the story beneath.
public final class FeedbackTrayClickListener implements View.OnClickListener {
    public final FeedbackTrayController trayController;

    public FeedbackTrayClickListener(FeedbackTrayController trayController) {
        this.trayController = trayController;
    }

    @Override
    public void onClick(View view) {
    }
}
