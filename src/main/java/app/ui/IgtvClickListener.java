package app.ui;

import android.view.View;

// The action button of an IGTV item in the owner's reel opens the long video.
public final class IgtvClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelItem item;

    public IgtvClickListener(ReelInteractionListener callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onLongVideoTapped(this.item);
    }
}
