package app.ui;

import android.view.View;

/** The media viewer's close animation has ended: the message's bubble shows again and the viewer goes. */
public final class DismissAnimationCallback implements FinishCallback {
    private final View sourceView;
    private final MediaViewerViews views;
    private final Runnable action;

    public DismissAnimationCallback(View sourceView, MediaViewerViews views, Runnable action) {
        this.sourceView = sourceView;
        this.views = views;
        this.action = action;
    }

    @Override
    public void onFinish() {
        if (this.sourceView != null) {
            this.sourceView.setVisibility(View.VISIBLE);
        }
        this.views.background.setAlpha(0f);
        this.action.run();
    }
}
