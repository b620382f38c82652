package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

// Shows the full reply image behind the camera for a remix, in place of its thumbnail.
public final class RemixLoadListener implements ImageLoadListener {
    public final ThumbnailController controller;

    public RemixLoadListener(ThumbnailController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        ThumbnailController controller = this.controller;
        if (controller.isDestroyed) {
            return;
        }
        ImageView imageView = (ImageView) controller.fiftyFiftyView.getView();
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
        controller.container.setDrawableVisible(controller.position, false);
    }
}
