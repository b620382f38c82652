/*
 * Runs at the end of the gestures tutorial's fade. It marks the controller's tutorial state hidden
 * and hides its container, then tells the controller's listener and the optional callback, each
 * only when present.
 */
package app.ui;

import android.view.View;

import app.NuxState;

// The end of the gestures tutorial's fade: the tutorial is hidden and its listeners told.
public final class FadeOutEndAction implements Runnable {
    private final ReelGesturesController controller;
    private final FadeEndCallback callback;

    public FadeOutEndAction(ReelGesturesController controller, FadeEndCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The state is set before any listener runs, so a listener that reads it already sees
        // HIDDEN.
        this.controller.state = NuxState.HIDDEN;
        if (this.controller.nuxContainer != null) {
            this.controller.nuxContainer.setVisibility(View.GONE);
        }
        if (this.controller.nuxListener != null) {
            this.controller.nuxListener.onNuxHidden();
        }
        if (this.callback != null) {
            this.callback.onFadeEnd();
        }
    }
}
