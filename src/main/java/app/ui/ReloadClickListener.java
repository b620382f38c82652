package app.ui;

import android.view.View;

// Tapping a reload row's label hands the post to the feed's reload action.
public final class ReloadClickListener implements View.OnClickListener {
    public final FeedReloadBinder binder;
    public final FeedItem item;

    public ReloadClickListener(FeedReloadBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.binder.listener != null) {
            this.binder.listener.onReloadClicked(this.item);
        }
    }
}
