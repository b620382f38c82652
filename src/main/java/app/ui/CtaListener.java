package app.ui;

import android.view.View;

// A tap on a sponsored or IGTV item's call to action (the chevrons and description line) hands the item to the viewer.
public final class CtaListener implements View.OnClickListener {
    public final boolean hasCta;
    public final ReelInteractionListener callback;
    public final ReelItem item;

    public CtaListener(boolean hasCta, ReelInteractionListener callback, ReelItem item) {
        this.hasCta = hasCta;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.hasCta) {
            this.callback.onCtaTapped(this.item);
        }
    }
}
