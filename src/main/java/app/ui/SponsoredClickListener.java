package app.ui;

import android.view.View;

// The action button of a sponsored item in the owner's reel: the viewer shows what the sponsored label leads to.
public final class SponsoredClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelItem item;

    public SponsoredClickListener(ReelInteractionListener callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onSponsoredLabelTapped(this.item);
    }
}
