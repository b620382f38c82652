/*
 * Maps the EXIF orientation tag to clockwise degrees of 0, 90, 180 or 270; flipped or transposed
 * orientations, a null path and an IOException while reading the file all give 0.
 */
package app.ui;

import android.media.ExifInterface;

import java.io.IOException;

// Reads how far a photo file is turned, in degrees, from its EXIF orientation.
public final class ExifUtils {
    public static int getRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            // A missing tag reads as ORIENTATION_NORMAL, which falls to the default branch and
            // gives 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
