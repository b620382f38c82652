/*
 * Keeps the fragment, adapter and visible items it was made with, and tracks only whether its host
 * is between onResume and the next onPause.
 */
package app.ui;

// Reports the items a feed fragment shows while it is resumed.
public final class ImpressionHelper extends BaseController {
    public final Object fragment;
    public final Object adapter;
    public final Object visibleItems;
    public boolean resumed;

    public ImpressionHelper(Object fragment, Object adapter, Object visibleItems) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.visibleItems = visibleItems;
    }

    @Override
    public void onResume() {
        this.resumed = true;
    }

    @Override
    public void onPause() {
        this.resumed = false;
    }
}
