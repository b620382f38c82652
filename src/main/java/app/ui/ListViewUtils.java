/*
 * Geometry and lookup helpers for feed lists that may sit under a sticky header. They tell how
 * much of a row is hidden or visible, whether enough of it shows to play, where an item or row is,
 * and they show delayed tooltips on a row's view. The visible band of a list runs from its top
 * padding or the header's chrome bottom, whichever is lower on screen, down to its bottom padding.
 * The Rect variants measure with the view's global visible rectangle instead, filling a Rect the
 * caller supplies. visibleFraction also decides whether showTooltip goes ahead.
 */
package app.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.dalnera.ui.listview.StickyHeaderListView;

/** Measures how much of a feed row shows below the sticky header, and where list rows are. */
public final class ListViewUtils {
    /**
     * Half of a row's height must be visible for it to count as playable: a 600-pixel row needs
     * 300.
     */
    private static final double PLAYABLE_FRACTION = 0.5d;

    private ListViewUtils() {
    }

    // The view that a tip at the given place points from, in the row at position, while that row is on screen and the view shown.
    public static View findVisibleView(AbsListView list, int position, FeedPosition place) {
        // The child index is position minus the first visible position. A row that is off screen
        // gives null, and so does the method.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        View view = row == null ? null : row.findViewById(place.viewId);
        return view != null && view.getVisibility() == View.VISIBLE ? view : null;
    }

    public static boolean isAtTop(AbsListView list) {
        // A null or empty list is treated as at the top.
        if (list == null || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    public static boolean isFirstItemVisible(AbsListView list) {
        // Unlike isAtTop, this ignores how far row 0 has scrolled, and it is false for an empty
        // list.
        return list != null && list.getChildCount() > 0 && list.getFirstVisiblePosition() == 0;
    }

    private static int headerBottom(StickyHeaderListView header) {
        // Without a header, nothing covers the list beyond its padding.
        return header == null ? 0 : header.getTopChromeArea().bottom;
    }

    public static int stickyOverlap(AbsListView list, View child, StickyHeaderListView header) {
        if (list == null || child == null) {
            return 0;
        }
        // With top padding 0 and a header ending at 120, a row whose top is at 80 has 40 pixels
        // hidden; a row starting below the band gives 0.
        int visibleTop = Math.max(list.getPaddingTop(), headerBottom(header));
        return Math.max(0, visibleTop - child.getTop());
    }

    public static int stickyOverlapRect(Rect visibleRect, View child, StickyHeaderListView header) {
        if (child == null || !child.getGlobalVisibleRect(visibleRect)) {
            // -2 marks a view with no visible part on screen, so it is not confused with 0, which
            // means fully visible.
            return -2;
        }
        // The hidden height is the view's height minus the height of its visible rectangle,
        // whichever edge is cut.
        return Math.max(0, child.getHeight() - visibleRect.height());
    }

    public static double visibleFraction(AbsListView list, View child, StickyHeaderListView header) {
        // A zero or negative height returns 0 rather than dividing by it.
        if (list == null || child == null || child.getHeight() <= 0) {
            return 0.0d;
        }
        // The visible span is cut above by the band's top and below by the bottom padding. A
        // 400-pixel row from 100 to 500, under a header ending at 200, in a 450-high list with no
        // padding, shows 200 to 450, which gives 0.625.
        int top = Math.max(child.getTop(), Math.max(list.getPaddingTop(), headerBottom(header)));
        int bottom = Math.min(child.getBottom(), list.getHeight() - list.getPaddingBottom());
        return Math.max(0, bottom - top) / (double) child.getHeight();
    }

    public static double visibleFractionRect(Rect visibleRect, View child, StickyHeaderListView header) {
        if (child == null || child.getHeight() <= 0 || !child.getGlobalVisibleRect(visibleRect)) {
            return 0.0d;
        }
        // Here any clipping counts, including by the screen edges or by parent views, not only by
        // the header.
        return visibleRect.height() / (double) child.getHeight();
    }

    public static boolean isPlayable(AbsListView list, View child, Object itemState, StickyHeaderListView header) {
        // The result is true at exactly half visible.
        return visibleFraction(list, child, header) >= PLAYABLE_FRACTION;
    }

    public static boolean isPlayableRect(Rect visibleRect, View child, Object itemState, StickyHeaderListView header) {
        return visibleFractionRect(visibleRect, child, header) >= PLAYABLE_FRACTION;
    }

    public static int positionOf(ListView list, String mediaId) {
        // Scans the adapter items in order and returns the index of the first Media with the given
        // id. It returns -1 when none matches, when there is no list or adapter, or when the id is
        // null.
        Adapter adapter = list == null ? null : list.getAdapter();
        if (adapter == null || mediaId == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Media && mediaId.equals(((Media) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    private static View childAtPosition(ListView list, int position) {
        return list == null ? null : list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static FeedRowType getItemType(ListView list, int position) {
        View child = childAtPosition(list, position);
        // A row on screen whose tag is a MediaHolder counts as a media header; off-screen
        // positions and other rows are OTHER.
        return child != null && child.getTag() instanceof MediaHolder ? FeedRowType.MEDIA_HEADER : FeedRowType.OTHER;
    }

    public static ViewabilityMode getViewabilityMode(ListView list, int position) {
        Adapter adapter = list == null ? null : list.getAdapter();
        // Only a position inside the adapter whose row is on screen is TRACKED; anything else,
        // including a missing list or adapter, is HOLDOUT.
        if (adapter == null || position < 0 || position >= adapter.getCount() || childAtPosition(list, position) == null) {
            return ViewabilityMode.HOLDOUT;
        }
        return ViewabilityMode.TRACKED;
    }

    public static void showTooltip(final View anchor, ListView list, StickyHeaderListView header, WamEntryPoint entryPoint, final ModerationController controller, final String text, long delayMs) {
        // The tooltip is scheduled only if some part of the anchor is in the list's visible band
        // at the time of the call.
        if (anchor == null || visibleFraction(list, anchor, header) <= 0.0d) {
            return;
        }
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the delay ends the anchor may have left its window, and then no tooltip is
                // shown. The controller's provider is told only when it is a TooltipHost.
                if (anchor.getWindowToken() == null) {
                    return;
                }
                new TooltipBuilder(controller.activity, new TooltipText(text)).anchor(anchor).build().show();
                if (controller.provider instanceof TooltipHost) {
                    ((TooltipHost) controller.provider).onTooltipShown();
                }
            }
        }, delayMs);
    }

    public static boolean showWamEntry(ListView list, UserSession session, FeedItem item, WamEntryPoint entryPoint, final View anchor, int textRes, long delayMs) {
        if (list == null || anchor == null || !anchor.isShown()) {
            return false;
        }
        // The text and the root view are read now, before the delay. The return value says the
        // tooltip was scheduled, not that it was shown, since the runnable still skips it when the
        // anchor has no window.
        final String text = anchor.getResources().getString(textRes);
        final ViewGroup parent = (ViewGroup) list.getRootView();
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (anchor.getWindowToken() != null) {
                    new TooltipBuilder(anchor.getContext(), parent, new TooltipText(text)).anchor(anchor).build().show();
                }
            }
        }, delayMs);
        return true;
    }
}
