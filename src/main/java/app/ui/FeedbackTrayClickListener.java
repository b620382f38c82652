package app.ui;

import android.view.View;

// A tap on the story feedback tray outside its reactions, its close button among them, closes the tray, and the story plays on.
public final class FeedbackTrayClickListener implements View.OnClickListener {
    public final FeedbackTrayController trayController;

    public FeedbackTrayClickListener(FeedbackTrayController trayController) {
        this.trayController = trayController;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        this.trayController.dismissListener.onDismiss(null);
    }
}
