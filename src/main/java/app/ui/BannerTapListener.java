package app.ui;

import android.view.View;

// A tap on a gradient banner opens the item it shows.
public final class BannerTapListener implements View.OnClickListener {
    public final GradientBannerController controller;

    public BannerTapListener(GradientBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        FeedItem item = this.controller.currentItem();
        if (item != null && this.controller.listener != null) {
            this.controller.listener.onBannerTap(item);
        }
    }
}
