/*
 * Keeps its own copy of a list of picture URLs and a single repeating scale animation. Setting the
 * URLs shows the first one and starts the pulse. Each time the animation repeats, the next URL in
 * the list is loaded, wrapping back to the start. stopPulse, which also runs when the view leaves
 * the window, cancels the animation and resets the scale.
 */
package com.dalnera.ui.widget.imageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// A round avatar that gently pulses and, given several pictures, shows the next one at each pulse.
public class PulsingMultiImageView extends CircularImageView {
    private final List<String> imageUrls = new ArrayList<>();
    private int currentIndex;
    private ValueAnimator animator;

    public PulsingMultiImageView(Context context) {
        super(context);
    }

    public PulsingMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PulsingMultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimatingImageUrl(String url) {
        setAnimatingImageUrls(Collections.singletonList(url));
    }

    public void setAnimatingImageUrls(List<String> urls) {
        this.imageUrls.clear();
        // A null or empty list leaves the current picture shown, and the pulse still starts.
        if (urls != null) {
            this.imageUrls.addAll(urls);
        }
        // Restarts from the first picture, so a shorter new list cannot leave the index past its
        // end.
        this.currentIndex = 0;
        if (!this.imageUrls.isEmpty()) {
            setUrl(this.imageUrls.get(0));
        }
        // If already pulsing, the running animator keeps going, and its repeat listener reads the
        // new list.
        startPulse();
    }

    private void startPulse() {
        if (this.animator != null) {
            return;
        }
        // Shrinks to 92% of full size and back over 1.5 seconds.
        this.animator = ValueAnimator.ofFloat(1.0f, 0.92f, 1.0f);
        this.animator.setDuration(1500L);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                setScaleX(scale);
                setScaleY(scale);
            }
        });
        this.animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                if (imageUrls.size() > 1) {
                    // With three URLs the index runs 0, 1, 2, 0. A single URL is never reloaded.
                    currentIndex = (currentIndex + 1) % imageUrls.size();
                    setUrl(imageUrls.get(currentIndex));
                }
            }
        });
        this.animator.start();
    }

    public final void stopPulse() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        // Scale is reset so that a stopped view is not left part-way through a pulse.
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }
}
