package app.ui;

import android.animation.LayoutTransition;
import android.graphics.Bitmap;
import android.view.ViewGroup;

// Once the tray is fully shown, its new picture comes in as a thumbnail, with the tray's frame animated.
public final class BitmapRevealRunnable implements Runnable {
    public final ThumbnailTrayController controller;
    public final Bitmap bitmap;

    public BitmapRevealRunnable(ThumbnailTrayController controller, Bitmap bitmap) {
        this.controller = controller;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A RecyclerView takes no layout transition: the tray's parent animates its size.
        LayoutTransition transition = this.controller.layoutTransition;
        ((ViewGroup) this.controller.recyclerView.getParent()).setLayoutTransition(transition);
        this.controller.adapter.addThumbnail(this.bitmap);
        this.controller.recyclerView.smoothScrollToPosition(this.controller.adapter.getItemCount() - 1);
    }
}
