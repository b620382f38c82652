/*
 * Tracks vertical drags in onTouchEvent and consumes the moves while a pull is open, counting half
 * the finger's travel as pull distance. On release past the threshold it marks the spinner shown
 * and calls the listener. dispatchDraw paints the pull area and an arc over the children. While
 * loading and shown, the arc keeps turning by scheduling more frames until setIsLoading(false)
 * clears the spinner and the pull.
 */
package com.dalnera.ui.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

// List view with pull-to-refresh: pulling down past a threshold at the top asks its listener to refresh.
public class RefreshableListView extends ListView {
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * When false, touches during a load go straight to the list and no new pull starts.
     */
    public boolean pullWhileLoadingEnabled = true;
    public boolean autoRefreshEnabled = true;
    public boolean trackScrolling = true;
    /**
     * Extra pixels between the list's top padding and the spinner area.
     */
    public int headerOffset;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled;
    private boolean loading;
    private boolean spinnerShown;
    private float pullDistance;
    private float lastY;
    private boolean pulling;
    private int backgroundColor;
    private float spin;
    /**
     * The pull distance needed to refresh is 72 dp, for example 144 px at density 2.
     */
    private final float threshold;
    private final float spinnerRadius;
    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final RectF arc = new RectF();

    public RefreshableListView(Context context) {
        this(context, null);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.threshold = 72 * density;
        this.spinnerRadius = 10 * density;
        this.spinnerPaint.setStyle(Paint.Style.STROKE);
        this.spinnerPaint.setStrokeWidth(2 * density);
        this.spinnerPaint.setColor(0xFF999999);
    }

    public void setupAndEnableRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
        this.refreshEnabled = true;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            this.spinnerShown = false;
            this.pullDistance = 0;
        }
        invalidate();
    }

    public void showRefreshSpinner() {
        this.spinnerShown = true;
        invalidate();
    }

    public void resetPull() {
        this.pulling = false;
        this.pullDistance = 0;
        invalidate();
    }

    public void setPullToRefreshBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    /**
     * An empty list counts as being at the top, so it can still be pulled.
     */
    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.refreshEnabled || (this.loading && !this.pullWhileLoadingEnabled)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is recorded and then still passed to the list.
                this.lastY = event.getY();
                this.pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - this.lastY;
                this.lastY = event.getY();
                // A pull starts only on a downward move at the top, and once started it follows
                // the finger both ways.
                if (this.pulling || (dy > 0 && isAtTop())) {
                    this.pulling = true;
                    // Adds half the finger's travel, so 100 px down adds 50. The value is clamped
                    // at 0, so an upward drag can close the pull but not go negative.
                    this.pullDistance = Math.max(0, this.pullDistance + dy / 2);
                    invalidate();
                    if (this.pullDistance > 0) {
                        // The move is consumed so the list does not scroll under the pull. Back at
                        // zero, the pull ends and the same move goes to the list.
                        return true;
                    }
                    this.pulling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.pulling) {
                    // Cancel is handled like release, so a pull past the threshold still refreshes
                    // when the gesture is cancelled.
                    boolean refresh = this.pullDistance >= this.threshold;
                    this.pulling = false;
                    this.pullDistance = 0;
                    if (refresh && this.refreshListener != null) {
                        // The spinner is drawn after release only while loading is also true, so
                        // the listener needs to call setIsLoading(true).
                        this.spinnerShown = true;
                        this.refreshListener.onRefresh();
                    }
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean showSpinner = this.pullDistance > 0 || (this.loading && this.spinnerShown);
        if (!showSpinner) {
            return;
        }
        float top = this.headerOffset + getPaddingTop();
        // The area is at least half the threshold tall, so a loading spinner keeps room after the
        // pull distance drops to 0.
        float height = Math.max(this.pullDistance, this.threshold / 2);
        // A colour of 0 means no background is painted.
        if (this.backgroundColor != 0) {
            this.backgroundPaint.setColor(this.backgroundColor);
            canvas.drawRect(0, top, getWidth(), top + height, this.backgroundPaint);
        }
        float cx = getWidth() / 2f;
        float cy = top + height / 2f;
        this.arc.set(cx - this.spinnerRadius, cy - this.spinnerRadius, cx + this.spinnerRadius, cy + this.spinnerRadius);
        // Loading shows a fixed 270° arc. While pulling, the arc grows with progress: 72 px of 144
        // draws 180°, and it stays a full circle from the threshold on.
        float sweep = this.loading ? 270 : Math.min(1f, this.pullDistance / this.threshold) * 360;
        canvas.drawArc(this.arc, this.spin, sweep, false, this.spinnerPaint);
        if (this.loading) {
            // Advancing 12° per frame and asking for another frame keeps the arc turning, one turn
            // every 30 frames, until loading stops.
            this.spin = (this.spin + 12) % 360;
            postInvalidateOnAnimation();
        }
    }
}
