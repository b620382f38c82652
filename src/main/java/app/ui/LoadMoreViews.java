/*
 * Builds the load-more row of a list: the inflated layout sits inside a new FrameLayout whose tag
 * is a LoadMoreViewHolder for that layout, and a helper centers an icon in a container.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Builds the "load more" row of a list. */
public final class LoadMoreViews {
    private LoadMoreViews() {
    }

    public static View createLoadMoreRow(Context context, ViewGroup parent, int layoutId, FrameLayout.LayoutParams params) {
        FrameLayout row = new FrameLayout(context);
        // Inflated without attaching, so the caller's params below are the ones the row uses.
        View content = LayoutInflater.from(context).inflate(layoutId, row, false);
        row.addView(content, params);
        row.setTag(new LoadMoreViewHolder(content));
        return row;
    }

    public static void addLoadMoreIcons(Context context, ViewGroup container, View icon) {
        container.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
