/*
 * Supplies one row type for a list adapter: a centered progress spinner inside a padded frame.
 * bindItem registers view type 0, and getView builds the frame only once. A recycled view is
 * handed back unchanged, since the row shows no item data.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// The spinner row the home feed shows while the newest post is still uploading.
public final class SpinnerRenderer extends BaseRowAdapter<Object, Object> {
    private final Context context;
    private final UserSession userSession;
    private final ListViewFragment fragment;

    public SpinnerRenderer(Context context, UserSession userSession, ListViewFragment fragment) {
        this.context = context;
        this.userSession = userSession;
        this.fragment = fragment;
    }

    @Override
    public View getView(int viewType, View view, ViewGroup parent, Object item, Object state) {
        if (view == null) {
            FrameLayout frame = new FrameLayout(this.context);
            // 12 dp converted to pixels: on a density of 2.0 this is 24 px on every side.
            int padding = Math.round(12 * this.context.getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
            frame.addView(new ProgressBar(this.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view = frame;
        }
        return view;
    }

    @Override
    public void bindItem(ItemBinder binder, Object item, Object state) {
        // View type 0 is the only type, which matches the count of 1 below; adding a type means
        // changing both.
        binder.addViewType(0);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
