/*
 * Static helpers that pass straight through to View for elevation, layout state, relative padding
 * and the accessibility delegate. A single shared Impl instance, reachable as both IMPL and impl,
 * reads elevation, sets a list's clipping and asks a view to apply insets again.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.AccessibilityDelegate;

/** Elevation, layout and padding helpers for views, with one shared implementation. */
public final class ElevationCompat {

    /** Reads and sets elevation and keeps a list's children above its background. */
    public static final class Impl {
        public float getElevation(View view) {
            return view.getElevation();
        }

        /**
         * One flag drives both settings. With false, children may draw into the list's padding and
         * past its bounds, for example to show their shadows.
         */
        public void apply(RecyclerView recyclerView, boolean clipChildren) {
            recyclerView.setClipChildren(clipChildren);
            recyclerView.setClipToPadding(clipChildren);
        }

        public void update(View view) {
            view.requestApplyInsets();
        }
    }

    public static final Impl IMPL = new Impl();
    /**
     * This is the same object as IMPL, not a second instance.
     */
    public static final Impl impl = IMPL;

    private ElevationCompat() {
    }

    public static boolean isLaidOut(View view) {
        // This is the only helper here that accepts null, returning false. The others call the
        // view directly.
        return view != null && view.isLaidOut();
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static boolean needsFallback(View view) {
        // Returns true when the view is not hardware accelerated.
        return !view.isHardwareAccelerated();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }
}
