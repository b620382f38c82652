/*
 * Moves the watch-and-more video down with a vertical drag that begins inside the video's band
 * below the top offset. On release the controller either finishes the activity or snaps the video
 * back. It registers itself as the root layout's interceptor and keeps the down position and two
 * flags between events. It reports each phase of the drag to the gesture listener.
 */
package X;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

/**
 * Drags the watch-and-more screen's video down with a touch that starts on it: let go past a third of the video's
 * height, the screen is dismissed; short of it, the video settles back.
 */
public final class TouchInterceptorController implements View.OnTouchListener {
    private final View mVideoContainer;
    private final int mVideoHeight;
    private final int mTopOffset;
    private final WatchAndLeadGestureListener mListener;
    /**
     * How far a finger must travel from the down point before the touch counts as a drag, read
     * from the platform's scaled value for the root's context.
     */
    private final int mTouchSlop;
    /**
     * mTracking means the gesture started on the video and the listener did not claim it.
     * mDragging means it has since passed the slop.
     */
    private boolean mTracking;
    private boolean mDragging;
    private float mDownY;

    public TouchInterceptorController(TouchInterceptorFrameLayout root, View videoContainer, int videoHeight, int topOffset, WatchAndLeadGestureListener listener) {
        mVideoContainer = videoContainer;
        mVideoHeight = videoHeight;
        mTopOffset = topOffset;
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(root.getContext()).getScaledTouchSlop();
        root.setInterceptor(this, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Measured from the last down's Y; on a down event this still holds the previous gesture's
        // value, but nothing reads it there.
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                // With a top offset of 60 and a video height of 900, only downs with Y from 60 up
                // to 959 can start a drag.
                mTracking = mDownY >= mTopOffset && mDownY < mTopOffset + mVideoHeight && !mListener.shouldInterceptTouchEvent(view, event);
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moving past the slop in either direction starts the drag, but the translation
                // below clamps upward movement to 0.
                if (mTracking && !mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    mListener.onDragStart();
                }
                if (mDragging) {
                    mVideoContainer.setTranslationY(Math.max(0, dy));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragged = mDragging;
                mTracking = false;
                mDragging = false;
                if (!dragged) {
                    return false;
                }
                mListener.onDragEnd();
                // A cancel always settles back. For an up with a 900-pixel video the threshold is
                // 300, so a release 350 below the down point dismisses and one 250 below snaps
                // back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dy > mVideoHeight / 3f) {
                    mListener.onDismissed(false);
                    ((Activity) view.getContext()).finish();
                } else {
                    mVideoContainer.setTranslationY(0);
                    mListener.onDragCancelled();
                    mListener.onSettled();
                }
                return true;
            default:
                return false;
        }
    }
}
