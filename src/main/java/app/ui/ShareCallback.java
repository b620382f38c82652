package app.ui;

import android.view.View;

// Asked by a place's screen to share the place: opens the direct share sheet for it.
public class ShareCallback {
    public final LocationFeedFragment fragment;

    public ShareCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onShare(View view) {
        new ShareClickListener(this.fragment).onClick(view);
    }
}
