package app.ui;

import android.view.View;

/** A first-use hint label inflated from a ViewStub, with the runnable that hides it after a delay. */
public final class ViewStubNuxTooltip {
    public final ViewInflaterHolder viewHolder;
    public final Runnable hideRunnable;

    public ViewStubNuxTooltip(ViewInflaterHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                ViewStubNuxTooltip.this.viewHolder.setVisibility(View.GONE);
            }
        };
    }
}
