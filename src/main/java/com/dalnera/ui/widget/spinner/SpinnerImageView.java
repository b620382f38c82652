package com.dalnera.ui.widget.spinner;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.LoadingStatus;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

// A loading spinner image: it turns while loading, offers a retry tap after a failure and hides when done.
public class SpinnerImageView extends ColorFilterAlphaImageView {
    private ObjectAnimator rotation;

    public SpinnerImageView(Context context) {
        super(context);
    }

    public SpinnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingStatus(LoadingStatus status) {
        if (status == LoadingStatus.LOADING) {
            setVisibility(View.VISIBLE);
            setClickable(false);
            startRotation();
        } else if (status == LoadingStatus.FAILED) {
            stopRotation();
            setVisibility(View.VISIBLE);
            setClickable(true);
        } else {
            stopRotation();
            setVisibility(View.GONE);
        }
    }

    // 0 stops the spinner; any other state turns it.
    public void setSpinnerState(int state) {
        setLoadingStatus(state == 0 ? LoadingStatus.DONE : LoadingStatus.LOADING);
    }

    private void startRotation() {
        if (this.rotation == null) {
            this.rotation = ObjectAnimator.ofFloat(this, View.ROTATION, 0.0f, 360.0f);
            this.rotation.setDuration(800L);
            this.rotation.setRepeatCount(ValueAnimator.INFINITE);
            this.rotation.setInterpolator(new LinearInterpolator());
        }
        if (!this.rotation.isStarted()) {
            this.rotation.start();
        }
    }

    private void stopRotation() {
        if (this.rotation != null) {
            this.rotation.cancel();
        }
        setRotation(0.0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRotation();
        super.onDetachedFromWindow();
    }
}
