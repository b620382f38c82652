/*
 * Turns MotionEvents into scale callbacks on a ScaleListener. Each event updates a smoothed
 * reference touch size. It then computes a span from pointer distances to their centroid, padded
 * by half that size, and compares the vector from pointer 0 to pointer 1 with the one stored when
 * the pointer set last changed. A gesture begins when the span reaches minSpan and, unless a
 * gesture was just interrupted, that vector has turned more than angleThreshold degrees. While
 * scaling, each multi-pointer move calls onScale, with focusX/focusY holding the current vector
 * and prevFocusX/prevFocusY the last one the listener accepted.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;

import info.greensoft.igplus.R;

// Tracks the vector between the first two pointers and reports begin, update and end of a two-finger gesture.
public final class TouchScaleDetector {
  private final int angleThreshold;
  public final int minTouchMajor;
  /**
   * Running extremes of clamped touch-major readings; NaN after a release means no reading yet.
   */
  public float touchMaxSeen;
  public float touchMinSeen;
  /**
   * Smoothed touch size; half of it is added to each pointer's distance when the span is computed.
   */
  public float referenceTouchMajor;
  public int scaleDirection;
  /**
   * Event time of the last sign change of touch size against the reference, or of the last
   * reference update.
   */
  public long lastChangeTime;

  private final ScaleListener listener;
  private final int minSpan;
  private boolean scaling;
  public float focusX;
  public float focusY;
  private float startSpanX;
  private float startSpanY;
  public float prevFocusX;
  public float prevFocusY;

  public TouchScaleDetector(Context context, ScaleListener scaleListener) {
    this.listener = scaleListener;
    this.angleThreshold = 3;
    Resources res = context.getResources();
    this.minTouchMajor = res.getDimensionPixelSize(R.dimen.config_minScalingTouchMajor);
    this.minSpan = res.getDimensionPixelSize(R.dimen.config_minScalingSpan);
  }

  public final boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    int released = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 1 : 0;

    if (action == MotionEvent.ACTION_DOWN || released != 0) {
      if (this.scaling) {
        this.listener.onScaleEnd(this);
        this.scaling = false;
      }
      // A release clears all touch-size history, so the next gesture starts without a baseline.
      if (released != 0) {
        this.referenceTouchMajor = this.touchMinSeen = this.touchMaxSeen = Float.NaN;
        this.scaleDirection = 0;
        this.lastChangeTime = 0L;
        return true;
      }
    }

    // Set whenever the pointer set changes, including when a pointer lifts.
    int isPointerDown = (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN)
        ? 1 : 0;
    int isPointerUp = action == MotionEvent.ACTION_POINTER_UP ? 1 : 0;
    int exclude = -1;
    if (isPointerUp != 0) {
      exclude = event.getActionIndex();
    }

    int count = event.getPointerCount();
    int count2 = count;
    // The lifting pointer is left out of both the sum and the divisor: with pointers at x 100 and
    // 300 and index 0 lifting, focus x is 300.
    if (isPointerUp != 0) {
      count2 = count - 1;
    }

    float fcx = 0.0f;
    float fcy = 0.0f;
    for (int idx = 0; idx < count; ++idx) {
      if (exclude != idx) {
        fcx += event.getX(idx);
        fcy += event.getY(idx);
      }
    }
    float focusX = fcx / count2;
    float focusY = fcy / count2;

    long now = SystemClock.uptimeMillis();
    int n = event.getPointerCount();
    // 0x80 ms without a sign change lets the reference be recomputed. After a release
    // lastChangeTime is 0, so the first event qualifies once uptime passes that.
    boolean timedOut = now - this.lastChangeTime >= 0x80L;

    float historyAverage = 0.0f;
    int validSamples = 0;
    for (int i = 0; i < n; i++) {
      int hasBaseline = !Float.isNaN(this.referenceTouchMajor) ? 1 : 0;
      int historySize = event.getHistorySize();
      int historyCount = historySize + 1;
      for (int sampleIdx = 0; sampleIdx < historyCount; sampleIdx++) {
        float width = (sampleIdx < historySize)
            ? event.getHistoricalTouchMajor(i, sampleIdx)
            : event.getTouchMajor(i);
        // Readings below minTouchMajor count as minTouchMajor.
        float clamped = (width < this.minTouchMajor) ? this.minTouchMajor : width;
        historyAverage += clamped;

        if (Float.isNaN(this.touchMaxSeen) || clamped > this.touchMaxSeen) {
          this.touchMaxSeen = clamped;
        }
        if (Float.isNaN(this.touchMinSeen) || clamped < this.touchMinSeen) {
          this.touchMinSeen = clamped;
        }

        if (hasBaseline != 0) {
          float delta = clamped - this.referenceTouchMajor;
          int direction = (int) Math.signum(delta);
          // A sign change, or a zero delta while the direction is already zero, restarts the quiet
          // period.
          if (direction != this.scaleDirection || (direction == 0 && this.scaleDirection == 0)) {
            this.scaleDirection = direction;
            if (sampleIdx < historySize) {
              this.lastChangeTime = event.getHistoricalEventTime(sampleIdx);
            } else {
              this.lastChangeTime = event.getEventTime();
            }
            timedOut = false;
          }
        }
      }
      validSamples += historyCount;
    }

    // validSamples is pointers × (history + 1), so this is the mean of all clamped readings.
    historyAverage /= validSamples;
    if (timedOut) {
      // Example: max 40, min 20 and average 30 give reference 30, and the extremes move halfway
      // toward it, to 35 and 25.
      float newRef = (this.touchMaxSeen + this.touchMinSeen + historyAverage) / 3.0f;
      this.touchMaxSeen = (this.touchMaxSeen + newRef) / 2.0f;
      this.touchMinSeen = (newRef + this.touchMinSeen) / 2.0f;
      this.referenceTouchMajor = newRef;
      this.scaleDirection = 0;
      this.lastChangeTime = event.getEventTime();
    }

    float sumDx = 0.0f;
    float sumDy = 0.0f;
    for (int j = 0; j < count; j++) {
      if (exclude != j) {
        // Example: pointers at x 100 and 300 on one line with reference 20 each add 10 + 100. The
        // average 110 doubles to spanW 220, spanH is 20, and span is about 220.9.
        float pressure = (this.referenceTouchMajor / 2.0f);
        float dx = Math.abs(event.getX(j) - focusX);
        float dy = Math.abs(event.getY(j) - focusY);
        sumDx += pressure + dx;
        sumDy += pressure + dy;
      }
    }
    float avgPressure = sumDx / count2;
    float avgPressureDy = sumDy / count2;

    float px1 = (n > 1) ? event.getX(1) - event.getX(0) : 0.0f;
    float py1 = (n > 1) ? event.getY(1) - event.getY(0) : 0.0f;

    float spanW = avgPressure * 2.0f;
    float spanH = avgPressureDy * 2.0f;
    float span = (float) Math.sqrt((spanW * spanW) + (spanH * spanH));
    boolean wasScaling = this.scaling;

    // A pointer change ends the gesture so it restarts from the new baseline vector.
    if (this.scaling && (span < this.minSpan || isPointerDown != 0)) {
      this.listener.onScaleEnd(this);
      this.scaling = false;
    }

    if (isPointerDown != 0) {
      float cx1 = px1;
      float cy1 = py1;
      this.focusX = cx1;
      this.prevFocusX = cx1;
      this.startSpanX = px1;
      this.focusY = cy1;
      this.prevFocusY = cy1;
      this.startSpanY = py1;
    }

    int angleFlag = 0;
    // Right after an interruption, the gesture restarts without the angle test.
    if (!this.scaling && span >= this.minSpan) {
      if (wasScaling) {
        angleFlag = 1;
      } else {
        // The argument order yields atan2 of the start vector minus atan2 of the current one, in
        // degrees. For example, start (100, 0) and current (100, 10) differ by about −5.7°, which
        // passes the 3° threshold.
        float angle = angleBetween(this.startSpanY, this.startSpanX, py1, px1);
        // Folds the difference into −180..180, so 340 becomes −20.
        if (angle > 180.0f) {
          angle -= 360.0f;
        } else if (angle < -180.0f) {
          angle += 360.0f;
        }
        if (Math.abs(angle) > this.angleThreshold) {
          angleFlag = 1;
        }
      }
    }

    if (angleFlag != 0) {
      this.focusX = px1;
      this.prevFocusX = px1;
      this.focusY = py1;
      this.prevFocusY = py1;
      this.scaling = this.listener.onScaleBegin(this);
    }

    // Action 2 is ACTION_MOVE.
    if (n > 1 && action == 2) {
      this.focusX = px1;
      this.focusY = py1;

      boolean ok = true;
      if (this.scaling) {
        ok = this.listener.onScale(this);
      }
      // prev advances only when onScale returns true or no gesture is active, so a refused update
      // adds into the next delta.
      if (ok) {
        this.prevFocusX = this.focusX;
        this.prevFocusY = this.focusY;
      }
    }

    return true;
  }

  public static float angleBetween(float x, float y, float prevX, float prevY) {
    double a1 = Math.atan2(x, y);
    double a2 = Math.atan2(prevX, prevY);
    return (float) Math.toDegrees(a1 - a2);
  }
}
