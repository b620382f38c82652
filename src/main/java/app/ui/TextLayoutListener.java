package app.ui;

import android.text.Layout;
import android.view.ViewTreeObserver;

// Once the toolbar is laid out, builds the viewer summary again with one name fewer while it doesn't fit on its line.
public final class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReelToolbarHolder holder;
    public final int maxCount;
    public final ReelItem item;

    public TextLayoutListener(ReelToolbarHolder holder, int maxCount, ReelItem item) {
        this.holder = holder;
        this.maxCount = maxCount;
        this.item = item;
    }

    @Override
    public void onGlobalLayout() {
        this.holder.toolbarText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Layout layout = this.holder.toolbarText.getLayout();
        boolean fits = layout == null || (layout.getLineCount() <= 1 && layout.getEllipsisCount(0) == 0);
        if (!fits && this.maxCount > 0) {
            ReelRowBinder.bindTextWhenLaidOut(this.holder, this.item, this.maxCount - 1);
        }
    }
}
