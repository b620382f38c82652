package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// Once the person's profile picture has loaded, the story editor's button bar shows it, ringed, on its your story button.
public final class FavoritesStoryListener implements ObservableLoadable {
    public final PostCaptureButtonBar bar;

    public FavoritesStoryListener(PostCaptureButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public void onBitmapLoaded(ImageRequest request, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.bar.storyDrawable = RingDrawables.wrapWithStoryRing(this.bar.context, new BitmapDrawable(this.bar.context.getResources(), bitmap));
        PostCaptureButtonBar.updateMyStoryButton(this.bar);
    }
}
