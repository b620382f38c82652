/*
 * Prepares a story tray RecyclerView in one pass: a horizontal linear layout, a fixed size, no
 * item animator, no overscroll effect and no horizontal scroll bar. It also gives the view default
 * layout params when it has none.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

// Sets up the story tray's list: one horizontal row of fixed size, no change animations, no overscroll glow.
public final class TrayRecyclerViewConfigurator {
    public static void configure(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        // Layout params are added only when the view has none, so params from a layout file or
        // parent are kept; the default is full width and content height.
        if (recyclerView.getLayoutParams() == null) {
            recyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
