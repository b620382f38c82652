package app.ui;

import android.view.View;

/** What is left once the media viewer has closed: its overlay hidden, the video stopped, the drag reset. */
public final class DismissAction implements Runnable {
    private final MediaViewerController controller;

    public DismissAction(MediaViewerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        MediaViewerViews views = this.controller.viewHolder;
        this.controller.animating = false;
        if (views == null) {
            return;
        }
        views.videoPreview.stopPlayback();
        views.videoHelper = null;
        views.container.setVisibility(View.GONE);
        if (this.controller.transitions != null) {
            this.controller.transitions.reset();
        }
    }
}
