/*
 * Reads only the image's bounds, swaps width and height for a 90 or 270 degree rotation, and
 * returns either the full rect or a centred crop matching the view's aspect.
 */
package app.ui;

import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.dalnera.creation.base.CropInfo;

// Works out which part of a captured photo the story shows: all of it, or, laid out in the preview, the centre cut to the preview's shape.
public final class CropCalculator {
    public static CropInfo compute(MediaRecord media, int rotation, boolean laidOut, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (media.path != null) {
            BitmapFactory.decodeFile(media.path, options);
        }
        boolean sideways = rotation == 90 || rotation == 270;
        int width = Math.max(0, sideways ? options.outHeight : options.outWidth);
        int height = Math.max(0, sideways ? options.outWidth : options.outHeight);
        // Math.max clamps any negative size to zero, and a zero size falls back to the full rect.
        if (!laidOut || viewWidth <= 0 || viewHeight <= 0 || width == 0 || height == 0) {
            return new CropInfo(new Rect(0, 0, width, height), width, height);
        }
        float viewAspect = (float) viewWidth / viewHeight;
        int cropWidth = width;
        int cropHeight = height;
        // A 4000x3000 photo in a 1080x1920 view has aspect 0.5625; 1.333 is greater, so cropWidth
        // is round(3000*0.5625)=1688 and left is 1156.
        if ((float) width / height > viewAspect) {
            cropWidth = Math.round(height * viewAspect);
        } else {
            cropHeight = Math.round(width / viewAspect);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new CropInfo(new Rect(left, top, left + cropWidth, top + cropHeight), viewWidth, viewHeight);
    }
}
