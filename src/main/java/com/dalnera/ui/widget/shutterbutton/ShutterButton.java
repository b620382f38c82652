package com.dalnera.ui.widget.shutterbutton;

import app.ui.ProgressMode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.ui.ZoomListener;

// Camera shutter: a tap takes a photo, a hold (or a tap in tap-to-record mode) records video with a progress ring.
public class ShutterButton extends View {
    public interface ClickListener {
        void onShutterClick();
    }

    public interface LongPressListener {
        void onShutterLongPress();
    }

    public interface RecordingListener {
        void onRecordingStarted();

        void onRecordingFinished(boolean cancelled);

        void onRecordingProgress(float progress);
    }

    public interface HandsFreeListener {
        void onHandsFreeRecordingChanged(boolean inProgress);
    }

    public ClickListener clickListener;
    public LongPressListener longPressListener;
    public RecordingListener recordingListener;
    public HandsFreeListener handsFreeListener;
    public ZoomListener zoomListener;
    public boolean dragZoomEnabled;
    public boolean tapToRecord;
    public boolean holdMode;
    // While a hands-free countdown runs, letting go of the shutter doesn't end the recording that follows it.
    public boolean countdownEnabled;
    public boolean isRecording;
    public long maxDuration;
    public long maxRecordingDurationMs = 15000L;
    private boolean handsFree;
    private boolean stoppedOnDown;
    private float progress;
    private boolean customProgress;
    private long recordingStart;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final Runnable longPress = () -> {
        if (this.longPressListener != null) {
            this.longPressListener.onShutterLongPress();
        }
        this.holdMode = true;
        startRecording();
    };
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!ShutterButton.this.isRecording) {
                return;
            }
            long limit = ShutterButton.this.maxDuration > 0 ? ShutterButton.this.maxDuration : ShutterButton.this.maxRecordingDurationMs;
            float elapsed = SystemClock.elapsedRealtime() - ShutterButton.this.recordingStart;
            if (!ShutterButton.this.customProgress) {
                setVideoRecordingProgress(Math.min(1f, elapsed / limit));
            }
            if (ShutterButton.this.recordingListener != null) {
                ShutterButton.this.recordingListener.onRecordingProgress(Math.min(1f, elapsed / limit));
            }
            if (elapsed >= limit) {
                stopRecording(false);
            } else {
                postOnAnimation(this);
            }
        }
    };

    public ShutterButton(Context context) {
        this(context, null);
    }

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(6 * density);
        this.ringPaint.setColor(0xFFFFFFFF);
        this.fillPaint.setColor(0xFFFFFFFF);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(6 * density);
        this.progressPaint.setColor(0xFFED4956);
        setClickable(true);
    }

    public float getZoomDragAvailableHeight() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return Math.max(location[1], 1);
    }

    public void setVideoRecordingProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void startProgress(ProgressMode mode) {
        this.customProgress = mode == ProgressMode.CUSTOM;
        resetProgress();
    }

    public void resetProgress() {
        setVideoRecordingProgress(0f);
    }

    public void setHandsFreeRecordingInProgress(boolean inProgress) {
        this.handsFree = inProgress;
        if (this.handsFreeListener != null) {
            this.handsFreeListener.onHandsFreeRecordingChanged(inProgress);
        }
        invalidate();
    }

    public void startRecording() {
        if (this.isRecording) {
            return;
        }
        this.isRecording = true;
        this.recordingStart = SystemClock.elapsedRealtime();
        if (this.recordingListener != null) {
            this.recordingListener.onRecordingStarted();
        }
        postOnAnimation(this.tick);
        invalidate();
    }

    private void stopRecording(boolean cancelled) {
        if (!this.isRecording) {
            return;
        }
        this.isRecording = false;
        removeCallbacks(this.tick);
        this.countdownEnabled = false;
        if (this.handsFree) {
            setHandsFreeRecordingInProgress(false);
        }
        if (this.recordingListener != null) {
            this.recordingListener.onRecordingFinished(cancelled);
        }
        invalidate();
    }

    public void cancelRecording() {
        stopRecording(true);
        resetProgress();
    }

    public void reset() {
        removeCallbacks(this.longPress);
        this.isRecording = false;
        this.handsFree = false;
        removeCallbacks(this.tick);
        resetProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.isRecording && (this.tapToRecord || this.handsFree)) {
                    this.stoppedOnDown = true;
                    stopRecording(false);
                    return true;
                }
                this.stoppedOnDown = false;
                this.holdMode = false;
                if (!this.tapToRecord) {
                    postDelayed(this.longPress, ViewConfiguration.getLongPressTimeout());
                }
                setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                removeCallbacks(this.longPress);
                if (this.stoppedOnDown) {
                    this.stoppedOnDown = false;
                    return true;
                }
                if (this.isRecording) {
                    if (!this.handsFree && !this.tapToRecord && !this.countdownEnabled) {
                        stopRecording(false);
                    }
                } else if (this.tapToRecord) {
                    startRecording();
                } else if (this.clickListener != null) {
                    this.clickListener.onShutterClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(this.longPress);
                if (this.isRecording && !this.handsFree) {
                    cancelRecording();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = this.ringPaint.getStrokeWidth();
        float radius = Math.min(cx, cy) - stroke;
        canvas.drawCircle(cx, cy, radius, this.ringPaint);
        float inner = this.isRecording ? radius * 0.45f : radius * (isPressed() ? 0.7f : 0.8f);
        this.fillPaint.setColor(this.isRecording ? 0xFFED4956 : 0xFFFFFFFF);
        canvas.drawCircle(cx, cy, inner, this.fillPaint);
        if (this.progress > 0) {
            this.arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(this.arc, -90, 360 * this.progress, false, this.progressPaint);
        }
    }
}
