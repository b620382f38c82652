/*
 * Shows a blinking indicator and the elapsed recorded time, and is visible only while a segment is
 * in the RECORDING state. Entering that state refreshes the time text, shows the view and starts
 * the blink. Any other state hides the view and stops the blink. Clip updates refresh the text.
 * updateTimerText reads the controller without a null check, so setClipStackManager must run
 * before any clip update or recording state arrives.
 */
package com.dalnera.creation.video.ui;

import app.ui.ColorResolver;
import app.ui.DurationFormatter;
import app.RecordingController;
import app.RecordingSegment;
import app.ui.ScreenSize;
import app.ui.ScreenSizeUtil;
import app.SegmentListener;
import app.SegmentState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public class VideoCaptureTimerView extends FrameLayout implements SegmentListener {
  public Animation blinkAnimation;
  public ImageView blinkerView;
  private RecordingController clipStackManager;
  public TextView timerText;

  public VideoCaptureTimerView(Context context) {
    this(context, null);
  }

  public VideoCaptureTimerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoCaptureTimerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflates the layout into this view itself, so the two child lookups below find views from
    // that layout.
    inflate(getContext(), R.layout.video_capture_timer_view, this);
    this.blinkerView = (ImageView) findViewById(R.id.video_capture_blinker);
    this.timerText = (TextView) findViewById(R.id.video_capture_timer);
    ScreenSize screenSize = ScreenSizeUtil.getScreenSize(getContext());
    // Small screens get white timer text; other sizes keep the color set in the layout.
    if (screenSize == ScreenSize.SMALL
        || screenSize == ScreenSize.SMALL_CONDENSED) {
      this.timerText.setTextColor(ColorResolver.getColor(getContext(), R.color.white));
    }
    this.blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.recording_blinker);
  }

  @Override
  public final void onClipAdded(RecordingSegment clip) {}

  @Override
  public final void onClipUpdated(RecordingSegment clip) {
    updateTimerText();
  }

  @Override
  public final void onClipRemoved(RecordingSegment clip) {}

  @Override
  public final void onClipsCleared() {}

  @Override
  public final void onStateChanged(RecordingSegment clip, SegmentState segmentState) {
    if (SegmentState.RECORDING == segmentState) {
      updateTimerText();
      setVisibility(View.VISIBLE);
      this.blinkerView.startAnimation(this.blinkAnimation);
      return;
    }
    // INVISIBLE rather than GONE keeps the view's space in the layout while it is hidden.
    setVisibility(View.INVISIBLE);
    this.blinkerView.clearAnimation();
  }

  @Override
  public final void onReset() {}

  private void updateTimerText() {
    this.timerText.setText(
        DurationFormatter.formatDuration(this.clipStackManager.getRecordedDurationMs()));
  }

  public void setClipStackManager(RecordingController manager) {
    this.clipStackManager = manager;
    // Fills in the text at once, so the current duration shows before the next update.
    updateTimerText();
  }
}
