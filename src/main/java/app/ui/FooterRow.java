/*
 * Adapter for a paged list's last row. getView builds a frame around a centred spinner once, and
 * on each call it shows the spinner only while the model reports that it is loading. bindItem adds
 * one view type, 0, to match getViewTypeCount.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// The last row of a paged list: a spinner while the next page loads.
public final class FooterRow extends BaseRowAdapter<Object, Object> {
    private final Context context;

    public FooterRow(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int type, View view, ViewGroup parent, Object model, Object state) {
        // The frame is built only when there is no view to reuse; a reused view only has its
        // spinner's visibility updated.
        if (view == null) {
            FrameLayout frame = new FrameLayout(this.context);
            frame.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar spinner = new ProgressBar(this.context);
            frame.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view = frame;
        }
        // A model that is not Loadable, null included, counts as not loading. INVISIBLE rather
        // than GONE keeps the spinner's space, so the row keeps its height either way.
        boolean loading = model instanceof Loadable && ((Loadable) model).isLoading();
        ((FrameLayout) view).getChildAt(0).setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, Object model, Object state) {
        // The single view type 0, matching the count of 1 from getViewTypeCount.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
