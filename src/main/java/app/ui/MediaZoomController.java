/*
 * Lifts a media view out of its container into a full-window overlay on the decor view, scales it
 * with a spring during a pinch, and on finger lift animates it back and reattaches it where it
 * was. The state moves IDLE to ZOOM in startZoom, ZOOM to HIDE in onTouch when a finger lifts, and
 * HIDE to IDLE in onSpringAtRest. The zoom spring drives scale during the pinch, and the fade
 * spring drives the return. onViewCreated must have made the overlay before startZoom, or
 * startZoom backs out.
 */
package app.ui;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

// Presenter for the pinch to zoom feature
// Top level view is a FrameLayout which contains the media item that zooms
public final class MediaZoomController extends ScrollDelegate implements SpringListener, ScaleListener,
        View.OnTouchListener {
    private static final SpringConfig zoomSpringConfig = SpringConfig.create(90, 0);
    private static final SpringConfig fadeSpringConfig = SpringConfig.create(40, 5);

    private final ViewGroup rootView;
    public final AnalyticsModule analyticsModule;
    public final Spring fadeSpring;
    /**
     * Registered on the adapter in the constructor, so adapter data changes reach this controller.
     */
    private final DataSetObserver dataObserver = new ZoomDataObserver(this);
    private final PointF pivot;
    private final Spring zoomSpring;

    public ZoomState zoomState = ZoomState.IDLE;

    private ZoomContainer zoomContainer;
    public View zoomedView;

    // Current view index to restore the original view to
    private int originalIndex;
    /**
     * Saved before the view is detached and passed back when it is reattached. It is null outside
     * a zoom.
     */
    private ViewGroup.LayoutParams originalLayoutParams;
    public TouchInterceptorFrameLayout zoomOverlayView;
    // Saved view translation Y
    private float originalTranslationY;
    // May be null
    public ReelViewerFragment viewerFragment;
    private PinchDetector pinchDetector;
    private Drawable background;
    /**
     * Set by the first touch that reaches onTouch during a zoom. It switches the focus Y formula
     * to subtract zoomTopOffset and is reset when the view is put back.
     */
    private boolean touched;

    public float overlayAlpha;
    // Overlay alpha saved at the beginning of the zoom out animation
    public float savedOverlayAlpha;
    // Y offset from the top of the interceptor layout to the top of the zoomed view
    private int zoomTopOffset;
    // Delta translation X
    public float offsetX;
    // Delta translation Y
    public float offsetY;
    // Used for animating the fade out
    public boolean fading;
    private TouchInterceptorFrameLayout interceptor;
    public FeedItem zoomedItem;
    public int position;
    public int viewIndex;
    /**
     * Wall-clock milliseconds at startZoom, used for the zoom_duration event.
     */
    public long zoomStartTime;

    public MediaZoomController(Activity activity, Adapter adapter, AnalyticsModule analyticsModule) {
        // When embedded, uses the parent activity's window, so the overlay covers the whole host
        // window.
        Activity host = activity.getParent() != null ? activity.getParent() : activity;
        rootView = (ViewGroup) host.getWindow().getDecorView();
        adapter.registerDataSetObserver(dataObserver);
        this.analyticsModule = analyticsModule;

        pivot = new PointF();

        SpringSystemProvider springSystemProvider = SpringSystem.getInstance();

        zoomSpring = springSystemProvider.getSpringSystem().createSpring(zoomSpringConfig);
        // With no friction the zoom would swing about its end forever: it stops where it reaches it.
        zoomSpring.overshootClamping = true;
        Spring createSpring = springSystemProvider.getSpringSystem()
                .createSpring(fadeSpringConfig);
        createSpring.overshootClamping = true;
        fadeSpring = createSpring;
    }

    public final boolean isZooming() {
        return zoomState == ZoomState.ZOOM;
    }

    /**
     * Removes view, releases drawables, and resets the current drawable state
     */
    @Override
    public final void release() {
        rootView.removeView(zoomOverlayView);
        zoomOverlayView = null;
        background = null;
    }

    private void setOverlayAlpha(float alpha) {
        this.overlayAlpha = alpha;
        Drawable drawable = background;
        if (drawable != null) {
            // Maps 0..1 onto 0..255, rounded. For example, 0.5 gives 127.5, which rounds to 128.
            drawable.setAlpha(Math.round(alpha * 255.0f));
        }
    }

    @Override
    public final boolean onScale(PinchDetector pinchDetector) {
        float focusX = pinchDetector.detector.getFocusX();
        // Moves focus Y into the zoomed view's space. Once touched, the offset from the
        // interceptor top is subtracted, and the saved translation is added; for example, 900 -
        // 300 + 0 = 600.
        float focusY = touched ? pinchDetector.getFocusY() - (float) zoomTopOffset + originalTranslationY
                : pinchDetector.getFocusY() + originalTranslationY;
        // Offsets gather how far the focus moved since the last pivot. Multiplying them by the
        // current scale gives the translation.
        this.offsetX += focusX - pivot.x;
        this.offsetY += focusY - pivot.y;

        zoomedView.setTranslationX(offsetX * zoomedView.getScaleX());
        zoomedView.setTranslationY(offsetY * zoomedView.getScaleY());
        setZoomPivot(focusX, focusY);
        // This is 3.2f widened to double; setZoomScale uses the same value.
        double maxZoom = 3.200000047683716;
        // Target is the current scale times the pinch factor. For example, 2.0 × 1.1 = 2.2.
        double endValue = zoomSpring.getCurrentValue() * (double) pinchDetector.detector.getScaleFactor();
        // Resist zooming further in past 3.0
        if (endValue > 3.0 && endValue > zoomSpring.getCurrentValue()) {
            // Past 3.0, only 30% of the further increase applies. Current 3.0 and raw 3.3 give
            // 3.09, and the result is then clamped to 1..3.2.
            endValue = zoomSpring.getCurrentValue() + (endValue - zoomSpring.getCurrentValue()) * 0.3f;
        }
        zoomSpring.setEndValue(AnimationMath.clampRange(endValue, 1.0, maxZoom));
        return true;
    }

    // Clears the fullscreen flag when flag is set, otherwise hides the status bar
    public static void setSystemUiHidden(MediaZoomController mediaZoomController, boolean flag) {
        int systemUiVisibility = mediaZoomController.zoomOverlayView.getSystemUiVisibility();
        if (flag) {
            // When the flag is true, bit 4 is cleared. When it is false, bits 0x100 and 4 are set.
            // All other bits stay as they were.
            systemUiVisibility = (systemUiVisibility & ~4);
        } else {
            systemUiVisibility |= 0x100 | 4;
        }
        mediaZoomController.zoomOverlayView.setSystemUiVisibility(systemUiVisibility);
    }

    @Override
    public final boolean onScaleBegin(PinchDetector pinchDetector) {
        // Only the pivot is set, with no offset change, so scaling begins about the fingers'
        // focus.
        setZoomPivot(pinchDetector.detector.getFocusX(),
                touched ? pinchDetector.getFocusY() - zoomTopOffset + originalTranslationY
                        : pinchDetector.getFocusY() + originalTranslationY);
        return true;
    }

    @Override
    public final void onScaleEnd(PinchDetector pinchDetector) {
    }

    /**
     * Inflates zoom overlay view and adds it to root view
     */
    @Override
    public final void onViewCreated(View view) {
        LayoutInflater from = LayoutInflater.from(rootView.getContext());
        // Inflated with the root as parent for its layout params but not attached; addView below
        // attaches it on top of the decor content.
        zoomOverlayView = (TouchInterceptorFrameLayout) from.inflate(R.layout.zoom_media, rootView, false);
        zoomOverlayView.setInterceptor(new ZoomTouchListener(this));

        // setAlpha sets all instances of the same resource. Mutate so that we have an instance just for this view
        background = zoomOverlayView.getBackground().mutate();

        rootView.addView(zoomOverlayView);
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float currentValue = (float) spring.getCurrentValue();

        // In ZOOM, every spring update sets the scale straight from that spring's value.
        if (zoomState == ZoomState.ZOOM) {
            setZoomScale(currentValue);
            return;
        }

        if (fading) {
            // Fading: the view's alpha follows the value, and the overlay runs from 0 up to the
            // alpha saved at lift.
            zoomedView.setAlpha(currentValue);

            // background of the overlay grows in opaque
            setOverlayAlpha((float) AnimationMath.mapRange(currentValue, 0.0, 1.0, 0.0, (double) this.savedOverlayAlpha));
            return;
        }

        // When not fading, the fade value 0 to 1 moves the scale from the last zoom value back to
        // 1, and the translation from the scaled offset back to 0.
        setZoomScale((float) AnimationMath.mapRange(currentValue, 0.0, 1.0,
                zoomSpring.getCurrentValue(), 1.0));

        // Example: offsetX 50 at zoom 2 starts at 100, is 50 at value 0.5 and reaches 0 at 1.
        float translationX = (float) AnimationMath.mapRange(currentValue, 0.0, 1.0,
                ((double) offsetX) * zoomSpring.getCurrentValue(), 0.0);
        float translationY = (float) AnimationMath.mapRange(currentValue, 0.0, 1.0,
                ((double) offsetY) * zoomSpring.getCurrentValue(), 0.0);
        zoomedView.setTranslationX(translationX);
        zoomedView.setTranslationY(translationY);
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
        // Teardown runs only when a spring rests in HIDE. Rest during ZOOM changes nothing.
        if (zoomState == ZoomState.HIDE) {
            pinchDetector.listeners.remove(this);
            zoomSpring.removeListener(this);
            fadeSpring.removeListener(this);
            if (zoomOverlayView != null) {
                // If release already cleared the overlay, the view is still restored and
                // reattached below.
                zoomOverlayView.detachViewFromParent(zoomedView);
                zoomOverlayView.setVisibility(View.GONE);
            }
            // Centre pivot, no X translation, the saved Y and scale 1 put the view back as it
            // looked before.
            setZoomPivot(zoomedView.getWidth() / 2.0f, zoomedView.getHeight() / 2.0f);
            float translationY = originalTranslationY;
            zoomedView.setTranslationX(0.0f);
            zoomedView.setTranslationY(translationY);
            setZoomScale(1.0f);
            if (fading) {
                zoomedView.setAlpha(1.0f);
            }
            // A ReboundViewPager gets index 0; any other container gets the index saved at start.
            int index = zoomContainer instanceof ReboundViewPager ? 0 : originalIndex;
            zoomContainer.attachViewToParent(zoomedView, index, originalLayoutParams);
            zoomedView.requestLayout();
            originalIndex = -1;
            originalLayoutParams = null;
            zoomTopOffset = 0;
            offsetX = 0.0f;
            offsetY = 0.0f;
            interceptor.setInterceptor(null);
            if (viewerFragment != null) {
                ReelViewerFragment.resumePlaybackIfVisible(viewerFragment);
            }
            this.interceptor = null;
            pinchDetector = null;
            touched = false;
            fading = false;
            zoomedView = null;

            // The container's touch and transient state are cleared before IDLE, after which a new
            // startZoom can run.
            zoomContainer.requestDisallowInterceptTouchEvent(false);
            zoomContainer.setHasTransientState(false);
            zoomContainer = null;
            zoomState = ZoomState.IDLE;
        }
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        touched = true;
        pinchDetector.onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_UP, ACTION_CANCEL and ACTION_POINTER_UP all count, so lifting any finger
        // ends the zoom.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (zoomState == ZoomState.ZOOM) {
                zoomState = ZoomState.HIDE;
                // Kept as the starting overlay alpha for the fade branch of onSpringUpdate.
                savedOverlayAlpha = overlayAlpha;
                // The spring starts at 0 and animates toward 1.
                fadeSpring.setCurrentValue(0.0).addListener(this).setEndValue(1.0);

                ItemAnalyticsEvent zoomEvent = AnalyticsUploader.createEvent("zoom_duration",
                        zoomedItem, analyticsModule);
                zoomEvent.itemIndex = viewIndex;
                // Milliseconds to seconds, so 2500 ms gives 2.5.
                zoomEvent.durationSeconds = (double) (System.currentTimeMillis() - zoomStartTime) / 1000.0;
                AnalyticsUploader.send(zoomEvent, zoomedItem, analyticsModule, position);
                zoomedItem = null;
                if (zoomOverlayView != null) {
                    setSystemUiHidden(this, true);
                    // The overlay is made interceptable after a lift and non-interceptable on
                    // every other touch during a zoom.
                    ZoomViewUtils.setInterceptable(zoomOverlayView, true);
                }
            }
        } else if (zoomOverlayView != null) {
            ZoomViewUtils.setInterceptable(zoomOverlayView, false);
        }
        return true;
    }

    private void setZoomScale(float scale) {
        zoomedView.setScaleX(scale);
        zoomedView.setScaleY(scale);
        setOverlayAlpha((float) AnimationMath.mapRange(scale, 1.0, 3.200000047683716, 0.0, 1.0));
    }

    private void setZoomPivot(float x, float y) {
        pivot.x = x;
        pivot.y = y;
        zoomedView.setPivotX(x);
        zoomedView.setPivotY(y);
    }

    /**
     * Starts the zoom by moving the view into the zoom overlay, making it visible, and starting the zoom spring
     */
    public final void startZoom(ZoomContainer zoomContainer, View zoomedView, MotionPoint point, Media media, int x, int viewIndex) {
        // Wraps the media in a FeedItem and uses the pinch detector carried by the point.
        startZoom(zoomContainer, zoomedView, point.pinchDetector, FeedItem.forMedia(media), x, viewIndex);
    }

    public final void startZoom(ZoomContainer zoomContainer, final View zoomedView, PinchDetector pinchDetector,
                                FeedItem item, final int x, int viewIndex) {
        // State is set first and then undone below if no interceptor or overlay is found.
        zoomState = ZoomState.ZOOM;
        this.zoomContainer = zoomContainer;
        zoomContainer.setHasTransientState(true);
        this.zoomedView = zoomedView;
        this.originalTranslationY = zoomedView.getTranslationY();
        this.originalLayoutParams = zoomedView.getLayoutParams();
        this.pinchDetector = pinchDetector;
        pinchDetector.setListener(this);
        if (interceptor == null) {
            ViewParent viewParent = zoomedView.getParent();
            // Walks up the ancestors to the nearest TouchInterceptorFrameLayout. One kept from
            // before is reused until onSpringAtRest clears it.
            while (viewParent != null && !(viewParent instanceof TouchInterceptorFrameLayout)) {
                viewParent = viewParent.getParent();
            }
            this.interceptor = (TouchInterceptorFrameLayout) viewParent;
        }
        // Without an interceptor or an overlay the zoom can't be shown. The state goes back to
        // IDLE here, the story paused for the zoom plays again, and the spring is not started.
        if (this.interceptor == null || zoomOverlayView == null) {
            pinchDetector.listeners.remove(this);
            this.pinchDetector = null;
            this.interceptor = null;
            this.zoomedView = null;
            this.originalLayoutParams = null;
            zoomContainer.setHasTransientState(false);
            this.zoomContainer = null;
            zoomState = ZoomState.IDLE;
            if (viewerFragment != null) {
                ReelViewerFragment.resumePlaybackIfVisible(viewerFragment);
            }
            return;
        }

        // Make sure that the parent doesn't intercept our touches
        this.interceptor.requestDisallowInterceptTouchEvent(false);

        // The interceptor now routes touches to onTouch here.
        this.interceptor.setInterceptor(this);

        // The interceptor's parent is told not to intercept, so an enclosing scroller does not
        // take the pinch.
        this.interceptor.getParent()
                .requestDisallowInterceptTouchEvent(true);

        int[] iArr = new int[2];

        zoomedView.getLocationInWindow(iArr);

        int y = iArr[1];

        this.interceptor.getLocationInWindow(iArr);

        // View top minus interceptor top in window coordinates. For example, 500 - 200 = 300.
        zoomTopOffset = y - iArr[1];

        // The index is saved before detaching so onSpringAtRest can reattach at the same slot.
        originalIndex = zoomContainer.indexOfChild(zoomedView);

        zoomContainer.detachViewFromParent(zoomedView);
        zoomContainer.invalidate();

        // Add the view to the zoom overlay view
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin is the view's window Y, so the view first appears in the overlay where it
        // was on screen.
        layoutParams.topMargin = y;
        setOverlayAlpha(0.0f);
        zoomOverlayView.setVisibility(View.VISIBLE);
        zoomOverlayView.attachViewToParent(zoomedView, 0, layoutParams);
        zoomOverlayView.bringToFront();
        this.rootView.requestLayout();
        this.rootView.invalidate();

        setZoomPivot(pinchDetector.detector.getFocusX(), pinchDetector.getFocusY());

        // Starts the zoom spring at scale 1 with no end value; the first onScale sets the end
        // value.
        zoomSpring.setCurrentValue(1.0).addListener(this);

        this.zoomedItem = item;
        this.position = x;
        this.viewIndex = viewIndex;
        zoomStartTime = System.currentTimeMillis();

        // Passing false sets bits 0x100 and 4 on the overlay's system UI flags.
        setSystemUiHidden(this, false);
        ZoomViewUtils.setInterceptable(zoomOverlayView, false);
    }
}
