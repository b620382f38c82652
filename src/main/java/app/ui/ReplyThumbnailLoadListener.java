package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// Puts the loaded reply image into the camera's drawable container as a movable thumbnail, a fifth of the screen wide,
// that a tap turns into the split screen.
public final class ReplyThumbnailLoadListener implements ImageLoadListener {
    public final ThumbnailController controller;
    public final Context context;
    public final int screenHeight;
    public final int screenWidth;

    public ReplyThumbnailLoadListener(ThumbnailController controller, Context context, int screenHeight, int screenWidth) {
        this.controller = controller;
        this.context = context;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        ThumbnailController controller = this.controller;
        if (controller.isDestroyed || controller.isInitialized) {
            return;
        }
        controller.thumbnail = new BitmapDrawable(this.context.getResources(), bitmap);
        controller.overlayDrawable = new OverlayDrawable(this.context, controller.thumbnail, controller.session);
        controller.position = controller.container.addDrawable(controller.overlayDrawable, ThumbnailController.buildRequest(true));
        controller.drawableId = controller.position;
        DrawableTransform transform = controller.container.getTransform(controller.position);
        transform.setScale(Math.min(this.screenWidth / 5.0f / bitmap.getWidth(), this.screenHeight / 5.0f / bitmap.getHeight()));
        transform.baseScale = transform.scale;
        controller.lastWidth = transform.width;
        controller.lastHeight = transform.height;
        controller.isRightSide = true;
        controller.isInitialized = true;
        controller.container.addListener(controller);
        controller.touchLayer.setListener(controller);
        // The camera's container takes touches while it holds the thumbnail, as on entering the camera with one.
        controller.container.interactionEnabled = true;
        controller.container.invalidate();
    }
}
