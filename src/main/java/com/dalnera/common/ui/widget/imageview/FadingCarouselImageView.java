/*
 * Cycles through a list of image URLs: each shows for three seconds, fades out, is swapped for the
 * next through setUrl, and fades back in. The runnable schedules itself again after each swap.
 * Attaching, detaching and setUrls start or stop that chain.
 */
package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

// An image view that shows several pictures in turn, fading from one to the next while it is on screen.
public class FadingCarouselImageView extends IgImageView {
    private static final long SHOW_MILLIS = 3000;
    private static final long FADE_MILLIS = 300;

    private final List<String> urls = new ArrayList<>();
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Fades out over 300 ms, then swaps and fades in. The next wait starts together with
            // the fade-in, so a new image arrives every 3.3 s.
            animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Wraps to the first image, e.g. index 2 of 3 goes to 0.
                    current = (current + 1) % urls.size();
                    setUrl(urls.get(current));
                    animate().alpha(1f).setDuration(FADE_MILLIS);
                    schedule();
                }
            });
        }
    };

    public FadingCarouselImageView(Context context) {
        super(context);
    }

    public FadingCarouselImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrls(List<String> urls) {
        removeCallbacks(this.next);
        // Cancelling drops any running fade. ViewPropertyAnimator runs withEndAction only when an
        // animation ends normally, so a stale swap cannot fire.
        animate().cancel();
        this.urls.clear();
        this.urls.addAll(urls);
        this.current = 0;
        // Resets alpha in case the view was left part-way through a fade.
        setAlpha(1f);
        if (!this.urls.isEmpty()) {
            setUrl(this.urls.get(0));
            schedule();
        }
    }

    private void schedule() {
        // A single image stays still, and nothing is posted while detached; onAttachedToWindow
        // starts the chain later.
        if (this.urls.size() > 1 && isAttachedToWindow()) {
            postDelayed(this.next, SHOW_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this.next);
        super.onDetachedFromWindow();
    }
}
