package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

// Runs its owner's width update once the owner's content has been laid out, then stops listening.
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object holder;
    public View observed;

    public LayoutListener(Object holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        if (this.observed != null) {
            this.observed.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (this.holder instanceof Runnable) {
            ((Runnable) this.holder).run();
        }
    }
}
