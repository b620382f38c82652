/*
 * Shows a blinking recording marker that reacts to recording-segment events and slides sideways to
 * show how much of the maximum duration has been recorded. Adding a clip, or any state change
 * other than soft deletion or active recording, starts the blink and shows the view. Clearing all
 * clips, soft deletion or an active recording stops the blink and hides it. The position is a left
 * margin, recomputed when a clip is added or updated, but only after setClipStackManager has
 * supplied a controller.
 */
package com.dalnera.creation.video.ui;

import app.ui.ExperimentFlags;
import app.RecordingController;
import app.RecordingSegment;
import app.SegmentListener;
import app.SegmentState;
import app.ui.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

public class CamcorderBlinker extends ColorFilterAlphaImageView implements SegmentListener {
  private RecordingController clipStackManager;
  public Animation blinkAnimation;
  /**
   * Screen width in pixels, read once at construction; it is the full distance the margin can
   * travel.
   */
  private int screenWidth;

  public CamcorderBlinker(Context context) {
    super(context);
    this.screenWidth = ViewUtils.getScreenWidth(getContext());
    loadBlinkAnimation();
  }

  public CamcorderBlinker(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.screenWidth = ViewUtils.getScreenWidth(getContext());
    loadBlinkAnimation();
  }

  public CamcorderBlinker(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.screenWidth = ViewUtils.getScreenWidth(getContext());
    loadBlinkAnimation();
  }

  private void loadBlinkAnimation() {
    blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.camcorder_blinker);
  }

  @Override
  public final void onClipAdded(RecordingSegment clip) {
    startAnimation(blinkAnimation);
    setVisibility(View.VISIBLE);
    updateMargin();
  }

  @Override
  public final void onClipUpdated(RecordingSegment clip) {
    updateMargin();
  }

  @Override
  public final void onClipRemoved(RecordingSegment clip) {}

  @Override
  public final void onClipsCleared() {
    clearAnimation();
    setVisibility(View.GONE);
  }

  @Override
  public final void onStateChanged(RecordingSegment clip, SegmentState segmentState) {
    // Hidden while a segment is recording or soft-deleted; every other state restarts the blink
    // and shows the marker.
    if (SegmentState.SOFT_DELETED == segmentState || SegmentState.RECORDING == segmentState) {
      clearAnimation();
      setVisibility(View.GONE);
      return;
    }
    startAnimation(blinkAnimation);
    setVisibility(View.VISIBLE);
  }

  @Override
  public final void onReset() {}

  // Moves the blinker across the screen in proportion to the recorded share of the maximum duration.
  private void updateMargin() {
    // Without a controller there is no duration to measure against, so events that arrive before
    // setClipStackManager leave the margin unchanged.
    if (clipStackManager == null) {
      return;
    }
    getDrawable().getIntrinsicWidth();
    double timeElapsed = (double) clipStackManager.getRecordedDurationMs();
    double maxDuration =
        (double) (ExperimentFlags.MAX_VIDEO_DURATION_SECONDS.get().intValue() * 1000);
    double elapsedRatio = timeElapsed / maxDuration;
    double screenWidth = (double) this.screenWidth;
    double widthDp = (double) ViewUtils.dpToPx(getResources().getDisplayMetrics(), 1);
    // The cast assumes the parent gives this view margin-capable layout params.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
    // Example: with a 60-second limit (60000 ms), 15000 ms recorded and a 1080 px screen at 3 px
    // per dp, the ratio is 0.25 and the margin is 270 - 3 = 267 px. With nothing recorded, the
    // result of -3 is clamped to 0.
    params.setMargins((int) Math.max(elapsedRatio * screenWidth - widthDp, 0.0), 0, 0, 0);
    setLayoutParams(params);
  }

  public void setClipStackManager(RecordingController manager) {
    clipStackManager = manager;
    // Positions the marker right away for the duration already recorded.
    updateMargin();
  }

  public final void refreshVisibility() {
    // Unlike updateMargin, this has no null check, so the controller must be set before this is
    // called.
    if (clipStackManager.isEmpty()) {
      clearAnimation();
      setVisibility(GONE);
    } else {
      startAnimation(blinkAnimation);
      setVisibility(VISIBLE);
      updateMargin();
    }
  }
}
