/*
 * Holds a banner view and shows or hides it as its list scrolls, so it is visible only while the
 * first list item is on screen. attach or bind hands it the view, and onDestroyView drops it;
 * after that, show and hide do nothing.
 */
package app.ui;

import android.view.View;

// The call-to-action banner over a comment thread or a canvas: shown while its list is near the top, at its fixed height.
public final class UniversalCtaHolder implements LifecycleListener, android.widget.AbsListView.OnScrollListener {
    public final int height;
    public View view;
    private Object owner;

    public UniversalCtaHolder(int height) {
        this.height = height;
    }

    public final void attach(View view, Object owner) {
        this.view = view;
        this.owner = owner;
    }

    public final void bind(View view, Object owner) {
        attach(view, owner);
    }

    public final void show() {
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    public final void hide() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(android.widget.AbsListView list, int state) {
    }

    @Override
    public final void onScroll(android.widget.AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll state changes are ignored and only the first visible position decides: position 0
        // shows the banner and any later position hides it.
        if (firstVisibleItem == 0) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public final void onDestroyView() {
        this.view = null;
    }
}
