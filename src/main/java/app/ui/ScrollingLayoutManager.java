package app.ui;

import android.content.Context;

// A list layout manager whose scrolling can be turned off through a field.
public class ScrollingLayoutManager extends BaseLayoutManager {
    public boolean scrollEnabled = true;

    public ScrollingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }
}
