/*
 * Requests an image through the shared ImageLoader2 and, on success, hands the listener a new
 * bitmap of the spec's size: the color fills it and the image is scaled to fit whole and centered.
 * Failures pass straight through.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

// Loads an image and draws it centered on a background of the given color at a spec's size.
public final class CenteredImageLoader {
    private CenteredImageLoader() {
    }

    public static void load(Context context, String url, final ImageSpec spec, final int backgroundColor, final ImageLoadListener listener) {
        ImageLoader2.instance.load(url).setListener(new ImageLoadListener() {
            @Override
            public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
                listener.onImageLoaded(request, compose(bitmap, spec, backgroundColor));
            }

            @Override
            public void onImageLoadFailed(ImageRequest request) {
                listener.onImageLoadFailed(request);
            }
        }).submit();
    }

    static Bitmap compose(Bitmap source, ImageSpec spec, int backgroundColor) {
        Bitmap result = Bitmap.createBitmap(spec.width, spec.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(backgroundColor);
        // The smaller ratio keeps the whole image inside; a 200×100 source in a 100×100 spec gets
        // scale 0.5 and draws as 100×50.
        float scale = Math.min(spec.width / (float) source.getWidth(), spec.height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The leftover space is split evenly on each side: in that example the offset is (100 −
        // 100)/2 = 0 across and (100 − 50)/2 = 25 down.
        matrix.postTranslate((spec.width - source.getWidth() * scale) / 2f, (spec.height - source.getHeight() * scale) / 2f);
        canvas.drawBitmap(source, matrix, null);
        return result;
    }
}
