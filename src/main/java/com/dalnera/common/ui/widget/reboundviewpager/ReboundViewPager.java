/*
 * Lays out one view per adapter item side by side and moves them all by a single fractional
 * position, counted in pages, that drags, animations and direct jumps all write. Each change of
 * that position goes through onPositionChanged, which rounds it to the current index, tells
 * listeners about page changes and scrolling, and lays the pages out again. During a drag, touch
 * moves the position directly. On release, a target page is chosen from the velocity and the
 * scroll mode, and a 250 ms animator carries the position there before the pager settles back to
 * idle. Adapter data changes rebuild every page view and clamp the position to the new count.
 */
package com.dalnera.common.ui.widget.reboundviewpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.ScrollMode;
import app.ui.Slide;

// Horizontal pager over an Adapter's views that snaps to pages after a swipe.
public class ReboundViewPager extends ViewGroup {
    // Places each page as the pager scrolls, from its offset to the current position.
    public interface ItemPositioner {
        /**
         * offset is the page's index minus the pager's fractional position: 0 for the page in
         * place, negative for pages to its left and positive for pages to its right. It is called
         * for every page on each layout pass.
         */
        void positionItem(View page, float offset);
    }

    /**
     * When set, it gets the last say on each page after layoutPages has placed it at its plain
     * side-by-side spot; null leaves the pages at those spots.
     */
    public ItemPositioner itemPositioner;

    /**
     * Every callback has an empty default, so a listener overrides only what it needs. The pager
     * calls listeners on a copy of the list, so a listener may add or remove listeners from inside
     * a callback.
     */
    public interface PageListener {
        default void onPageSelected(int position) {
        }

        default void onPageChanged(int position, int oldPosition) {
        }

        default void onPageScrolled(int position, int offset) {
        }

        default void onPageSettled(int currentPage, int totalPages) {
        }

        /**
         * Called on each position change with the fraction past the rounded page (from -0.5 up to
         * just under 0.5) and the full position. By default it forwards to the float
         * onPageScrolled overload.
         */
        default void onScrolled(float offset, float position, Slide slide) {
            onPageScrolled(offset, position, slide);
        }

        default void onPageScrolled(float offset, float position, Slide slide) {
        }

        /**
         * Called by setSlide. By default it forwards to onScrollStateChanged with the arguments in
         * (new, old) order.
         */
        default void onSlideChanged(Slide oldSlide, Slide newSlide) {
            onScrollStateChanged(newSlide, oldSlide);
        }

        default void onScrollStateChanged(Slide state, Slide previousState) {
        }

        default void onPageTransformed(View page) {
        }

        default void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Set through setAdapter, which also moves the data observer; assigning the field directly
     * skips that registration.
     */
    public Adapter adapter;
    /**
     * activeView, currentView and currentPageView are set together by updateActiveView to the same
     * view, or to null when there is no page at the current index.
     */
    public View activeView;
    public View currentView;
    public View currentPageView;
    /**
     * currentIndex, currentPage and currentPosition are written together by setCurrent and hold
     * the rounded position.
     */
    public int currentIndex;
    public int currentPage;
    public int currentPosition;
    /**
     * The index held before the latest setCurrent call, even when that call left the index
     * unchanged.
     */
    public int lastPageIndex;
    public boolean swipeEnabled = true;
    public boolean bounceEnabled = true;
    /**
     * Moves to DRAGGING on touch moves and to SETTLING while animating, then back to IDLE when the
     * pager settles.
     */
    public Slide scrollState = Slide.IDLE;
    /**
     * When positive, this is each page's width; 0 or less makes pages as wide as the pager.
     */
    public int pageWidth;
    private float pageSpacing;
    /**
     * Pages more than this plus one page away from the position are made INVISIBLE. With 1, at
     * position 3, pages 1 to 5 stay visible.
     */
    private int extraBufferSize = 1;
    private ScrollMode scrollMode = ScrollMode.DISCRETE_PAGING;
    private final List<PageListener> pageListeners = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    /**
     * A fractional page index: 2.4 means 40% of the way from page 2 to page 3. It stays in [0,
     * count-1], except during a bouncing drag, which may reach 0.3 past either end.
     */
    private float position;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    /**
     * downX is only for the touch-slop test; lastX gives the per-move delta.
     */
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean pinching;
    private final int touchSlop;
    /**
     * Any data change or invalidation discards and recreates all page views.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildPages();
        }

        @Override
        public void onInvalidated() {
            rebuildPages();
        }
    };

    public ReboundViewPager(Context context) {
        this(context, null);
    }

    public ReboundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItemPositioner(ItemPositioner positioner) {
        this.itemPositioner = positioner;
        requestLayout();
    }

    /**
     * Unregisters from the old adapter before the swap, so the observer stays on the adapter this
     * method set and no other.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.observer);
        }
        this.position = 0;
        // This runs before the pages are rebuilt, so a listener told of the move to 0 would still
        // find the old views. rebuildPages refreshes the active view once the new views exist.
        setCurrent(0);
        rebuildPages();
    }

    public void setAdapter(Adapter adapter, int position) {
        // The story viewer sets its adapter again on each resume: the same adapter keeps its pages (a paused video its surface).
        if (adapter != this.adapter) {
            setAdapter(adapter);
        }
        // Jumps without animation to the clamped page and settles, as setCurrentPage always does.
        setCurrentPage(position);
    }

    /**
     * Asks the adapter for a new view for each item with no view to reuse, so every rebuild
     * replaces all children. With no adapter the count is 0, so the loop never touches the null
     * adapter and the pager ends empty at position 0.
     */
    private void rebuildPages() {
        removeAllViews();
        this.pages.clear();
        int count = getPageCount();
        for (int i = 0; i < count; i++) {
            View page = this.adapter.getView(i, null, this);
            this.pages.add(page);
            addView(page);
        }
        // Keeps the position valid when the item count shrank: position 7 with 5 items becomes 4.
        this.position = clampPosition(this.position);
        setCurrent(Math.round(this.position));
        requestLayout();
    }

    // The index in the adapter's data of the page shown.
    public int getCurrentDataIndex() {
        return this.currentIndex;
    }

    public int getPageCount() {
        return this.adapter == null ? 0 : this.adapter.getCount();
    }

    public View getPageView(int index) {
        // Returns null for any index outside the built pages, negatives included.
        return index >= 0 && index < this.pages.size() ? this.pages.get(index) : null;
    }

    public void addPageListener(PageListener listener) {
        // A listener already in the list (by equals) is not added twice.
        if (!this.pageListeners.contains(listener)) {
            this.pageListeners.add(listener);
        }
    }

    public void removePageListener(PageListener listener) {
        this.pageListeners.remove(listener);
    }

    public void clearPageListeners() {
        this.pageListeners.clear();
    }

    public void setPageSpacing(float spacing) {
        this.pageSpacing = spacing;
        requestLayout();
    }

    public void setExtraBufferSize(int size) {
        this.extraBufferSize = size;
    }

    public void setScrollMode(ScrollMode mode) {
        this.scrollMode = mode;
    }

    public boolean isScrollLocked() {
        return !this.swipeEnabled;
    }

    public boolean isScrolling() {
        return this.scrollState != Slide.IDLE;
    }

    /**
     * Cancels a running animation first, so its update listener stops writing the position. The
     * pager then lays out at the clamped page and reports IDLE and onPageSettled even when the
     * page did not change.
     */
    public void setCurrentPage(int page) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.position = clampPosition(page);
        onPositionChanged();
        settle();
    }

    public void setCurrentPosition(int page) {
        setCurrentPage(page);
    }

    public void scrollToPage(int page) {
        scrollToPage(page, true);
    }

    /**
     * Both paths round the page first: 2.6 goes to page 3.
     */
    public void scrollToPage(float page, boolean animate) {
        if (!animate) {
            setCurrentPage(Math.round(page));
            return;
        }
        animateTo(clampPosition(Math.round(page)));
    }

    public void animateToPage(int page, float velocity) {
        scrollToPage(page, true);
    }

    public void scrollToPosition(float page, boolean animate) {
        scrollToPage(page, animate);
    }

    private float clampPosition(float value) {
        // Limits the value to [0, count-1]. With no pages the upper bound is raised to 0, so the
        // result is 0 rather than -1.
        return Math.max(0, Math.min(value, Math.max(getPageCount() - 1, 0)));
    }

    /**
     * The pixel distance between the left edges of neighbouring pages: a width of 1080 with
     * spacing 12.4 gives 1092. It can be 0 before the first layout, which is why the touch code
     * divides by max(stride, 1).
     */
    private int pageStride() {
        int width = this.pageWidth > 0 ? this.pageWidth : getWidth();
        return width + Math.round(this.pageSpacing);
    }

    private void setSlide(Slide newSlide) {
        // Notifies only on a real change, so the DRAGGING set on every move event fires once per
        // drag.
        if (this.scrollState != newSlide) {
            Slide old = this.scrollState;
            this.scrollState = newSlide;
            for (PageListener listener : new ArrayList<>(this.pageListeners)) {
                listener.onSlideChanged(old, newSlide);
            }
        }
    }

    private void setCurrent(int index) {
        int old = this.currentIndex;
        this.lastPageIndex = old;
        this.currentIndex = index;
        this.currentPage = index;
        this.currentPosition = index;
        updateActiveView();
        // Listeners get onPageChanged and then onPageSelected, and only when the index actually
        // changes.
        if (old != index) {
            for (PageListener listener : new ArrayList<>(this.pageListeners)) {
                listener.onPageChanged(index, old);
                listener.onPageSelected(index);
            }
        }
    }

    private void updateActiveView() {
        View view = getPageView(this.currentIndex);
        this.activeView = view;
        this.currentView = view;
        this.currentPageView = view;
    }

    /**
     * The common step after every position write: the index is updated first, so scroll callbacks
     * already see the new current page. At position 2.25 with stride 1092, listeners get
     * onScrolled(0.25, 2.25, state) and onPageScrolled(2, 273).
     */
    private void onPositionChanged() {
        int index = Math.round(this.position);
        if (index != this.currentIndex) {
            setCurrent(index);
        }
        for (PageListener listener : new ArrayList<>(this.pageListeners)) {
            listener.onScrolled(this.position - index, this.position, this.scrollState);
            listener.onPageScrolled(index, Math.round((this.position - index) * pageStride()));
        }
        layoutPages();
    }

    /**
     * Called after each jump and at the end of each animation; listeners get the final index and
     * page count.
     */
    private void settle() {
        setSlide(Slide.IDLE);
        for (PageListener listener : new ArrayList<>(this.pageListeners)) {
            listener.onPageSettled(this.currentIndex, getPageCount());
        }
    }

    /**
     * Animates over 250 ms from the current position, which may be fractional or past an edge, to
     * the target. Each frame goes through onPositionChanged, and the frame at full fraction
     * settles the pager.
     */
    private void animateTo(float target) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        setSlide(Slide.SETTLING);
        this.animator = ValueAnimator.ofFloat(this.position, target);
        this.animator.setDuration(250);
        this.animator.addUpdateListener(animation -> {
            this.position = (Float) animation.getAnimatedValue();
            onPositionChanged();
            if (animation.getAnimatedFraction() >= 1f) {
                settle();
            }
        });
        this.animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = this.pageWidth > 0 ? this.pageWidth : width;
        int maxHeight = 0;
        for (View page : this.pages) {
            // Each page is measured at exactly the page width, with the parent's height spec
            // passed through unchanged.
            page.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            maxHeight = Math.max(maxHeight, page.getMeasuredHeight());
        }
        // Takes the parent's exact height when given; otherwise it uses the tallest page.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutPages();
    }

    /**
     * Page i's left edge is i*stride minus position*stride: at position 1.5 with stride 1092, page
     * 1 sits at -546 and page 2 at 546. Every page is top-aligned at its measured size.
     */
    private void layoutPages() {
        int stride = pageStride();
        int offset = Math.round(this.position * stride);
        for (int i = 0; i < this.pages.size(); i++) {
            View page = this.pages.get(i);
            int left = i * stride - offset;
            page.layout(left, 0, left + page.getMeasuredWidth(), page.getMeasuredHeight());
            // Compares against the fractional position: at 2.5 with a buffer of 1, page 0 is 2.5
            // away and hidden, and page 4 is 1.5 away and shown.
            page.setVisibility(Math.abs(i - this.position) <= this.extraBufferSize + 1 ? VISIBLE : INVISIBLE);
            if (this.itemPositioner != null) {
                this.itemPositioner.positionItem(page, i - this.position);
            }
        }
    }

    /**
     * Needs at least two pages; with fewer, every touch passes through to the children and
     * onTouchEvent returns false.
     */
    private boolean canSwipe() {
        return this.swipeEnabled && this.scrollMode != ScrollMode.DISABLED && getPageCount() > 1;
    }

    /**
     * Watches the gesture until horizontal movement from the down point passes the touch slop;
     * from then on it returns true, so the rest of the gesture comes to onTouchEvent. Only the x
     * distance is tested.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.lastX = this.downX;
                this.dragging = false;
                this.pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger before the drag makes a pinch, which the page takes rather than the pager.
                this.pinching = !this.dragging;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.pinching && Math.abs(event.getX() - this.downX) > this.touchSlop) {
                    this.dragging = true;
                    if (this.animator != null) {
                        this.animator.cancel();
                    }
                    // Keeps ancestors from taking the gesture once the pager owns the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return false;
        }
        // The tracker lives for one gesture: it is obtained on the first event and recycled on up
        // or cancel.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            // Reached when no child took the down event; it stops any running animation so the
            // finger takes over from it.
            case MotionEvent.ACTION_DOWN:
                if (this.animator != null) {
                    this.animator.cancel();
                }
                this.lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setSlide(Slide.DRAGGING);
                float dx = event.getX() - this.lastX;
                this.lastX = event.getX();
                // With bounce on, a drag may pull a little past the first and last pages.
                float edge = this.bounceEnabled ? 0.3f : 0f;
                // A leftward move (negative dx) raises the position: dx of -109 with stride 1092
                // adds about 0.1 pages.
                this.position = Math.max(-edge, Math.min(this.position - dx / Math.max(pageStride(), 1), getPageCount() - 1 + edge));
                onPositionChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; a negative value means a leftward fling.
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocity = this.velocityTracker.getXVelocity();
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                float target;
                if (this.scrollMode == ScrollMode.CONTINUOUS) {
                    // Projects 0.3 s of the fling: at -3640 px/s with stride 1092, the position
                    // moves about one page ahead, so 2.2 becomes round(3.2) = 3.
                    target = Math.round(this.position - velocity / Math.max(pageStride(), 1) * 0.3f);
                } else if (Math.abs(velocity) > 500) {
                    // A fling faster than 500 px/s goes to the next page in its direction from
                    // where the finger stopped: leftward at 2.2 goes to 3, and rightward at 2.2
                    // goes to 2. From exactly 2.0, the targets are 3 and 1.
                    target = velocity < 0 ? (float) Math.floor(this.position) + 1 : (float) Math.ceil(this.position) - 1;
                } else {
                    // Slower releases snap to the nearest page.
                    target = Math.round(this.position);
                }
                // Clamping pulls a target beyond the ends back inside, so a bounce overshoot
                // animates back to the first or last page.
                animateTo(clampPosition(target));
                return true;
            default:
                return true;
        }
    }
}
