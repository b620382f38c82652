/*
 * Receives CountdownTimer's calls. onTick redraws the number and marks the view as animating until
 * the 300 ms animation ends. onFinish stops any animation, hides the number, clears the view's
 * timer and runs the finished listener if one is set.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.countdowntimer.CountdownTimerView;

// The hands-free countdown's ticks: each second's number fades and scales in; at zero the countdown hides and its listener starts the recording.
public final class CountdownTickCallback {
    public final CountdownTimerView view;

    public CountdownTickCallback(CountdownTimerView view) {
        this.view = view;
    }

    public final void onTick(int remaining) {
        final CountdownTimerView view = this.view;
        view.countdownView.setText(String.valueOf(remaining));
        // Starting at alpha 0 and scale 1.5 makes each number shrink into place as it appears.
        view.countdownView.setAlpha(0.0F);
        view.countdownView.setScaleX(1.5F);
        view.countdownView.setScaleY(1.5F);
        view.animating = true;
        view.countdownView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animating = false;
            }
        }).start();
    }

    public final void onFinish() {
        this.view.countdownView.cancelAnimation();
        this.view.countdownView.setVisibility(View.GONE);
        this.view.timer = null;
        if (this.view.finishedListener != null) {
            this.view.finishedListener.run();
        }
    }
}
