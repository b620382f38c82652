package com.dalnera.ui.widget.countdowntimer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.CountdownTimer;

// The hands-free countdown shown over the camera: its number view and the timer that ticks it down.
public class CountdownTimerView extends FrameLayout {
    public final CountdownView countdownView;
    public CountdownTimer timer;
    // The seconds counted down, what runs at zero, and whether a second's number is still animating in.
    public int seconds = 3;
    public Runnable finishedListener;
    public boolean animating;

    public CountdownTimerView(Context context) {
        this(context, null);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.countdownView = new CountdownView(context);
        addView(this.countdownView);
    }

    // The countdown's number, which scales in for each second.
    public static final class CountdownView extends TextView {
        public CountdownView(Context context) {
            super(context);
        }

        public final void cancelAnimation() {
            animate().cancel();
            clearAnimation();
        }
    }
}
