package com.dalnera.ui.widget.bannertoast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.ui.Spring;
import app.ui.SpringListener;
import app.ui.SpringSystem;
import app.ui.ToastDismissListener;

// A one-line banner that slides down from the top of its parent and slides back up when dismissed.
public class BannerToast extends TextView implements SpringListener {
    private static final long AUTO_HIDE_MILLIS = 3000L;

    public ToastDismissListener dismissListener;
    public final Spring spring;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide(BannerToast.this);
        }
    };

    public BannerToast(Context context) {
        this(context, null);
    }

    public BannerToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spring = SpringSystem.getInstance().createSpring().addListener(this);
        setVisibility(View.GONE);
    }

    // Hides the banner: its spring goes back to 0.
    public static void hide(BannerToast toast) {
        toast.removeCallbacks(toast.hideRunnable);
        toast.spring.setEndValue(0.0d);
    }

    // Shows the banner; with autoHide it hides itself after a few seconds.
    public static void show(BannerToast toast, boolean autoHide) {
        toast.removeCallbacks(toast.hideRunnable);
        toast.setVisibility(View.VISIBLE);
        toast.spring.setEndValue(1.0d);
        if (autoHide) {
            toast.postDelayed(toast.hideRunnable, AUTO_HIDE_MILLIS);
        }
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        setTranslationY((value - 1.0f) * getHeight());
        setVisibility(value <= 0.0f && spring.getEndValue() <= 0.0d ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        if (spring.getCurrentValue() <= 0.0d) {
            setVisibility(View.GONE);
        }
    }
}
