/*
 * Slides a set of header views up and down in step with a ListView's scroll. It keeps a clamped
 * offset in currentOffset, which applyOffsetDelta turns into a negative translationY on each
 * visible view. onScroll measures scroll distance from the first child's position, lets the
 * ScrollCallback adjust it, and passes it through a dead zone (pendingOffset) before moving the
 * header. When scrolling stops, onScrollStateChanged posts snapRunnable on the main-thread handler
 * toward the nearer end. Touches and resets drop pending handler work, and a reset sets the
 * baseline to -1 so the next onScroll re-seeds it instead of computing a jump.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.ui.widget.refresh.RefreshableOverscrollableListView;

import info.greensoft.igplus.R;

public final class ListHeaderSlider implements AbsListView.OnScrollListener, View.OnTouchListener {
    public float headerHeight;
    /**
     * Dead-zone distance that backward scrolling must use up before a header at full offset moves
     * back; it is armed to dragLimit.
     */
    private float pendingOffset;
    private final SnapRunnable snapRunnable;
    public ScrollCallback listener;
    /**
     * Scroll baseline from the previous onScroll; -1 in lastFirstVisible means not yet seeded.
     * lastDirection is 1 for forward or still and 2 for backward.
     */
    private int lastFirstVisible, lastDirection, lastHeight, lastTop;
    private float currentOffset;
    public final float threshold;
    public float dragLimit;
    public long lastAnimTime;
    public final Handler handler;
    public boolean stickyAfterScroll;
    public View [] views;
    public boolean enabled;
    public ListView listView;

    public ListHeaderSlider(Context context) {
        handler = new Handler(Looper.getMainLooper());
        snapRunnable = new SnapRunnable(this);
        enabled = true;
        threshold = ViewUtils.dpToPixels(context.getResources().getDisplayMetrics(), 1) / 6.0F;

        final int width = ViewUtils.getScreenWidth(context);
        // Integer division of the screen width: a 1080 px wide screen gives a 216 px dead zone.
        dragLimit = width / 5;
        stickyAfterScroll = true;
    }

    /**
     * Zero when the header is fully hidden and headerHeight when it is fully shown.
     */
    // A list under a tab bar: its adapter leaves the bar's height free at its top.
    public void setUp(ListView list, CollectionsAdapterApi adapter, int tabBarHeight) {
        this.listView = list;
        adapter.setTabBarHeight(tabBarHeight);
    }

    public float getOffset() {
        return currentOffset;
    }

    public float getRemainingOffset() {
        return headerHeight - currentOffset;
    }

    /**
     * Clearing the baseline makes the next onScroll seed it and compute a zero delta rather than a
     * jump from stale positions. The offset returns to 0, and all pending handler work, including
     * a posted snap, is dropped.
     */
    public static void cancelSnap(ListHeaderSlider slider, boolean animate) {
        slider.lastTop =
                slider.lastHeight =
                        slider.lastFirstVisible =
                                -1;

        applyOffsetDelta(slider, -slider.currentOffset, animate);

        slider.handler.removeCallbacksAndMessages(null);
    }

    public void release(ListView list) {
        resetOffset();

        if (list != null) list.requestLayout();

        // With no views, onScroll and onScrollStateChanged no longer move or snap anything.
        views = null;
    }

    public static ListHeaderSlider findForContext(Context context) {
        // Throws ClassCastException when the context is not a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) context;
        BaseFragment root = FragmentManagerCompat.of(activity).findFragmentById(R.id.layout_container_main);
        // The tab host has no such container: its root is the tab screen it shows.
        Fragment tab = root == null && activity instanceof MainActivity ? ((MainActivity) activity).getCurrentTabFragment() : null;
        if (tab instanceof BaseFragment) root = (BaseFragment) tab;
        // Null unless a root fragment was found and its topmost ancestor is a ScrollHostFragment.
        if (root == null || !isInRootFragment(root)) return null;
        ScrollHostFragment scrollRoot = (ScrollHostFragment) root;
        return scrollRoot.getListHeaderSlider();
    }

    public void attachWithAnimation(float maxOffset, ScrollCallback listener, boolean animate, View... views) {
        this.listener = listener;
        this.views = views;
        this.setMaxOffset(maxOffset);
        // With the flag set, the offset jumps straight to headerHeight with no view animation;
        // otherwise it goes back to 0 and the baseline is cleared.
        if (animate) {
            applyOffsetDelta(this, headerHeight, false);
        } else {
            resetOffset();
        }
    }

    public void attach(float maxOffset, ScrollCallback listener, View... views) {
        attachWithAnimation(maxOffset, listener, false, views);
    }

    public static boolean isInRootFragment(BaseFragment self) {
        while (self.mParentFragment != null) {
            self = self.mParentFragment;
        }
        return self instanceof ScrollHostFragment;
    }

    public void resetOffset() {
        cancelSnap(this, false);
    }

    // Clamps the offset to [0, headerHeight] and moves the attached views by it.
    public static void applyOffsetDelta(ListHeaderSlider slider, float dt, boolean animate) {
        final float old = slider.currentOffset;

        slider.currentOffset = Math.max(0,
                Math.min(slider.headerHeight, dt + old));

        if (slider.views != null) for (int i = 0; i < slider.views.length; i++) {
            View v = slider.views[i];
            float offset = slider.currentOffset;
            if (v.getVisibility() == View.VISIBLE) if (animate) {
                v.clearAnimation();
                v.animate().translationY((int) -offset).start();
            } else {
                v.setTranslationY((int) -offset);
            }
        }
        // The listener hears only real changes, so a delta swallowed by the clamp sends nothing.
        if (slider.listener != null && old != slider.currentOffset) slider.listener.onOffsetChanged(slider.currentOffset);
    }

    public void setMaxOffset(float value) {
        float oldValue = headerHeight;
        headerHeight = value;
        // An old maximum of 0 means first setup, so nothing moves. An offset at the old maximum
        // follows the new one (100 of 100, new 150: 150). Any other offset is re-clamped by a zero
        // delta (40 of 100, new 30: 30).
        if (oldValue != 0) {
            if (oldValue == currentOffset) applyOffsetDelta(this, headerHeight - currentOffset, false);
            else applyOffsetDelta(this, 0, false);
        }
    }

    public void attachToList(ListView list, ListOffsetController offsetController, int offset) {
        this.listView = list;
        if (list != null) {
            list.setOnTouchListener(this);
            offsetController.setOffset(offset);
            if (list instanceof RefreshableListView) {
                RefreshableListView nList = ((RefreshableListView) list);
                nList.headerOffset = offset;
            } else if (list instanceof RefreshableOverscrollableListView) {
                RefreshableOverscrollableListView orefListView = ((RefreshableOverscrollableListView) list);
                orefListView.headerOffset = offset;
            }
        }
    }

    /**
     * Unlike attachToList, this leaves the list and its touch listener alone, and it also makes
     * offset the new maximum header offset.
     */
    public void setListAndOffset(ListView list, ListOffsetController offsetController, int offset) {
        offsetController.setOffset(offset);
        if (list instanceof RefreshableListView) {
            RefreshableListView nList = ((RefreshableListView) list);
            nList.headerOffset = offset;
        } else if (list instanceof RefreshableOverscrollableListView) {
            RefreshableOverscrollableListView orefListView = ((RefreshableOverscrollableListView) list);
            orefListView.headerOffset = offset;
        }
        setMaxOffset(offset);
    }

    @Override
    public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount <= 0 || (list.getChildCount() == 0))
            return;

        // Positive distance the first child has scrolled past the list's top.
        final int top = -list.getChildAt(0).getTop();

        final int height = list.getChildAt(0).getHeight();

        // On the first call after a reset, seeding the baseline gives a zero delta.
        if (lastFirstVisible == -1) {
            lastHeight = height;
            lastFirstVisible = firstVisibleItem;
            lastTop = top;
        }

        // Scrolled distance since the last call, across item boundaries
        float dt;

        if (firstVisibleItem > lastFirstVisible) {
            // Moving forward: the rest of the old first item plus the part of the new one scrolled
            // past; lastHeight 200, lastTop 150 and top 30 give 80.
            dt = lastHeight - lastTop + top;
        } else if (firstVisibleItem < lastFirstVisible) {
            // Moving back: height 200, top 170 and lastTop 20 give -(30 + 20) = -50.
            dt = -(height - top + lastTop);
        } else {
            dt = top - lastTop;
        }

        float right = 0;
        // Without a listener the delta stays 0 and the header never moves, so listener is non-null
        // wherever right is non-zero below.
        if (listener != null) right = (listener.adjustScrollDelta(list, dt));

        if (enabled && views != null && right != 0) {
            // Unless the listener reveals the header at once, a header at full offset waits until
            // pendingOffset is used up. With pending 216, a delta of -50 leaves 166 and no
            // movement; a following -200 applies -34 and clears it. A header not at full offset
            // drops the dead zone.
            if (right < 0 && pendingOffset != 0 && !listener.revealsHeaderImmediately(list)) {
                if (getRemainingOffset() != 0) {
                    pendingOffset = 0;
                } else if (-right > pendingOffset) {
                    right += pendingOffset;
                    pendingOffset = 0;
                } else {
                    pendingOffset += right;
                    right = 0;
                }
            } else if (right > 0 && listener.keepsHeaderVisible(list)) right = 0;
            applyOffsetDelta(this, right, false);
        }
        // A zero delta counts as forward (1).
        int direction = (right < 0) ? 2 : 1; // 2 reverse

        // Without stickiness, every change of direction re-arms the dead zone.
        if (direction != lastDirection && !stickyAfterScroll) {
            pendingOffset = dragLimit;
        }

        lastDirection = direction;
        lastHeight = height;
        lastFirstVisible = firstVisibleItem;
        lastTop = top;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && views != null) {
            // True when currentOffset is below half the header height: height 120 and offset 40
            // give remaining 80 > 60, so the target is 120.
            final boolean right = getRemainingOffset() > headerHeight / 2;
            float targetOffset = right ? headerHeight : 0;
            // The target is compared with the remaining offset; when they are equal, no snap is
            // posted and, if sticky, the dead zone is re-armed instead.
            if (targetOffset != getRemainingOffset()) {
                snapRunnable.targetOffset = (targetOffset);
                snapRunnable.expand = (right);
                snapRunnable.finished = (false);
                snapRunnable.list = ((ListView) listView);
                lastAnimTime = SystemClock.uptimeMillis();
                // Posted with a fixed token through HandlerUtil; onTouch and cancelSnap remove it
                // along with everything else on the handler.
                HandlerUtil.post(handler, snapRunnable, -325125096);
            } else if (stickyAfterScroll) {
                pendingOffset = dragLimit;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A finger going down or moving cancels a pending snap so the header does not move under
        // the drag; returning false lets the list still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
            handler.removeCallbacksAndMessages(null);

        return false;
    }
}
