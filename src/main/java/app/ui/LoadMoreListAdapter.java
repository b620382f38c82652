/*
 * List adapter that can add one extra row to its items. When loadMoreState reports more items, a
 * load-more row follows the items; while the list is empty and loading, a single loading row
 * stands alone. Subclasses create and bind the normal item views and the loading view. getCount,
 * getItemViewType and getView work out the extra row from items, loading and loadMoreState each
 * time the list asks, so the rows follow whatever those fields hold at that moment.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreListAdapter extends BaseAdapter implements ListAdapter {
    /**
     * Only read while items is empty, when it turns the empty list into one loading row.
     */
    public boolean loading = false;
    public final List items = new ArrayList();
    private final Context context;
    public final FeedHost loadMoreState;

    public abstract void bindItemView(View view, Context context, int i);

    public abstract View createLoadingView();

    public abstract View createItemView(Context context, int i, ViewGroup viewGroup);

    public LoadMoreListAdapter(Context context) {
        this.context = context;
        this.loadMoreState = new NoLoadMoreState();
    }

    @Override
    public final int getCount() {
        // Example: 5 items with more available give 6; no items while loading give 1; no items
        // otherwise give 0, even if more are available.
        int i = 0;
        if (this.items.size() > 0) {
            int size = this.items.size();
            if (!(this.loadMoreState == null || !this.loadMoreState.hasMoreItems())) {
                i = 1;
            }
            return size + i;
        } else if (this.loading) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final boolean isEmpty() {
        if (getCount() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getItem(int position) {
        // Positions past the items, such as the extra row, map to null.
        if (position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // View types: 0 for a normal item, 1 for the loading row, 2 for the load-more row. With 5
        // items and more available, position 5 is type 2 and positions 0 to 4 are type 0.
        boolean z = true;
        if (this.loading && this.items.size() == 0) {
            return 1;
        }
        if (getCount() - 1 != position || this.loadMoreState == null || !this.loadMoreState.hasMoreItems()) {
            z = false;
        }
        if (!z) {
            return 0;
        }
        return 2;
    }

    @Override
    public final boolean isEnabled(int position) {
        // The loading row cannot be selected.
        if (getItemViewType(position) == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup listParent) {
        View view;
        if (getItemViewType(position) == 2) {
            // The load-more row is centred wrap-content content in a frame; a recycled type-2 view
            // keeps its holder tag.
            if (convertView == null) {
                convertView = LoadMoreViews.createLoadMoreRow(this.context, listParent, R.layout.load_more_empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            LoadMoreViewHolder holder = (LoadMoreViewHolder) convertView.getTag();
            FeedHost feedHost = this.loadMoreState;
            holder.binder.bind(feedHost, null);
            view = convertView;
        } else if (getItemViewType(position) == 1) {
            // The loading row is built fresh on each call; convertView is not reused.
            view = createLoadingView();
        } else {
            if (convertView == null) {
                convertView = createItemView(this.context, position, listParent);
            }
            view = convertView;
            // bindItemView runs on every call, whether the view is new or recycled.
            bindItemView(convertView, this.context, position);
        }
        return view;
    }
}
