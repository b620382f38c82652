package app.ui;

import android.view.View;

// Tapping the reply's target in the camera's reply header closes the camera back to that thread.
public final class ReplyTargetClickListener implements View.OnClickListener {
    public final DirectVisualReplyPresenter presenter;
    public final String threadId;

    public ReplyTargetClickListener(DirectVisualReplyPresenter presenter, String threadId) {
        this.presenter = presenter;
        this.threadId = threadId;
    }

    @Override
    public void onClick(View view) {
        CameraController.close(this.presenter.thread, CameraTransitionSource.SWIPE);
    }
}
