/*
 * Tracks one blinking flag. On each change it either starts an infinitely repeating alpha
 * animation or clears it, so the icon shows steadily.
 */
package com.dalnera.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

// An icon that fades in and out while blinking is on, and shows steadily otherwise.
public class BlinkingImageView extends ImageView {
    private static final long BLINK_MS = 600;

    private boolean blinking;

    public BlinkingImageView(Context context) {
        this(context, null);
    }

    public BlinkingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlinking(boolean blinking) {
        // For the same value, the running animation is left alone rather than restarted.
        if (blinking == this.blinking) {
            return;
        }
        this.blinking = blinking;
        if (blinking) {
            // Fades to 0.2 over 600ms and then reverses back, giving a full blink every 1200ms.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
            animation.setDuration(BLINK_MS);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            startAnimation(animation);
        } else {
            // Removing the animation returns the icon to its own steady alpha.
            clearAnimation();
        }
    }

    public boolean isBlinking() {
        return this.blinking;
    }
}
