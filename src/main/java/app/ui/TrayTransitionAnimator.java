/*
 * Moves a view from its place on screen toward targetBounds as a spring runs. start records the
 * view's on-screen rect and shows the view, fading it out if asked. onSpringUpdate then scales the
 * view from its top-left corner and translates it by the spring's current value. onSpringAtRest
 * hides the view, resets its transforms, detaches from the spring and runs listener. skip only
 * hides the view and keeps the key.
 */
package app.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// Flies a just-posted story's view into the tray's own avatar as its spring goes from 0 to 1, then tells its listener.
public final class TrayTransitionAnimator implements SpringListener {
    public final View view;
    public final Spring spring = SpringSystem.getInstance().createSpring();
    public final RectF targetBounds = new RectF();
    private final RectF startBounds = new RectF();
    public Runnable listener;
    public String mediaKey;

    public TrayTransitionAnimator(View view) {
        this.view = view;
    }

    public void start(boolean fade, String key) {
        this.mediaKey = key;
        Rect rect = new Rect();
        this.view.getGlobalVisibleRect(rect);
        // The translation is the difference between this global rect and targetBounds, so
        // targetBounds has to be in the same screen coordinates.
        this.startBounds.set(rect);
        this.view.setAlpha(1.0f);
        this.view.setVisibility(View.VISIBLE);
        if (fade) {
            this.view.animate().alpha(0.0f).start();
        }
    }

    public void skip(String key) {
        this.mediaKey = key;
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float t = (float) spring.getCurrentValue();
        // A view that was not on screen when start ran has an empty rect; returning here avoids
        // dividing by a zero width or height.
        if (this.startBounds.width() <= 0 || this.startBounds.height() <= 0) {
            return;
        }
        // Example: a start width of 200, a target width of 50 and a value of 0.5 give a width of
        // 125 and a scale of 0.625. With the pivot at 0,0, the top-left corner covers half the gap
        // between the left and top edges.
        float width = this.startBounds.width() + (this.targetBounds.width() - this.startBounds.width()) * t;
        float height = this.startBounds.height() + (this.targetBounds.height() - this.startBounds.height()) * t;
        this.view.setPivotX(0.0f);
        this.view.setPivotY(0.0f);
        this.view.setScaleX(width / this.startBounds.width());
        this.view.setScaleY(height / this.startBounds.height());
        this.view.setTranslationX((this.targetBounds.left - this.startBounds.left) * t);
        this.view.setTranslationY((this.targetBounds.top - this.startBounds.top) * t);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // The listener is removed before the reset, so this spring's later updates no longer move
        // the view.
        spring.removeListener(this);
        this.view.setVisibility(View.GONE);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
        if (this.listener != null) {
            this.listener.run();
        }
    }
}
