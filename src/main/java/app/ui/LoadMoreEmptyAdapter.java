/*
 * Renders a one-type list row for loading more feed content. The row is built once through
 * LoadMoreViews with its content centred, and each bind passes the FeedHost data and the optional
 * MainFeedFragment listener to the loader in the row's holder tag.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import info.greensoft.igplus.R;

public final class LoadMoreEmptyAdapter extends RowAdapter {
    private final Context context;
    private final MainFeedFragment listener;

    /**
     * Without a fragment the listener stays null, and that null is still passed to every bind.
     */
    public LoadMoreEmptyAdapter(Context context) {
        this(context, null);
    }

    public LoadMoreEmptyAdapter(Context context, MainFeedFragment mainFeedFragment) {
        this.context = context;
        this.listener = mainFeedFragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group, Object data, Object state) {
        if (view == null) {
            view = LoadMoreViews.createLoadMoreRow(context, group, R.layout.load_more_empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        ((LoadMoreViewHolder) view.getTag()).loader.bind((FeedHost) data, listener);
        return view;
    }

    @Override
    public final void setViewType(RowViewHolder u, Object data, Object state) {
        u.setType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

}
