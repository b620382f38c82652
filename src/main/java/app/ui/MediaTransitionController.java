package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

/**
 * The media viewer's drag: the shown media follows a vertical drag, the background fading with the distance; let go
 * past a quarter of the height it closes the viewer, else it settles back.
 */
public final class MediaTransitionController {
    public final DragHandler touchHandler;
    private final TouchInterceptorFrameLayout container;

    public MediaTransitionController(UserSession userSession, TouchInterceptorFrameLayout container, ReelBalloonListener listener) {
        this.container = container;
        this.touchHandler = new DragHandler(container, listener);
        container.setListener(this.touchHandler);
    }

    // Back to where an opening leaves the media: in place, the drag forgotten.
    public void reset() {
        this.container.animate().cancel();
        this.container.setTranslationY(0f);
        this.touchHandler.downY = Float.NaN;
    }

    /** Follows one drag at a time on the viewer's container. */
    public static final class DragHandler implements View.OnTouchListener {
        private final TouchInterceptorFrameLayout container;
        private final ReelBalloonListener listener;
        float downY = Float.NaN;

        DragHandler(TouchInterceptorFrameLayout container, ReelBalloonListener listener) {
            this.container = container;
            this.listener = listener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.downY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!Float.isNaN(this.downY)) {
                        this.container.setTranslationY(event.getRawY() - this.downY);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float dragged = Float.isNaN(this.downY) ? 0f : Math.abs(event.getRawY() - this.downY);
                    this.downY = Float.NaN;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && dragged > this.container.getHeight() / 4f) {
                        this.listener.onDragDismiss();
                    } else {
                        this.container.animate().translationY(0f).setDuration(150).start();
                    }
                    return true;
                default:
                    return false;
            }
        }

        // The viewer is going away: the container no longer reports drags.
        public void destroy() {
            this.container.setListener(null);
        }
    }
}
