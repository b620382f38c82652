/*
 * Sizes come either from a fixed 1080x1920 default or from the display, where a square spec copies
 * the width into the height. Saved files are named from a timestamp and placed in a directory
 * chosen by FileNamer.
 */
package app.ui;

import android.content.Context;

import java.io.File;

// The size an image is rendered at and where saved images go.
public final class ImageSpec {
    private static final ImageSpec DEFAULT = new ImageSpec(1080, 1920, false);

    public final int width;
    public final int height;
    public final boolean square;

    public ImageSpec(int width, int height, boolean square) {
        this.width = width;
        this.height = height;
        this.square = square;
    }

    public static ImageSpec defaultSpec() {
        return DEFAULT;
    }

    public static ImageSpec create(Context context, boolean square) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080x2340 display gives 1080x1080 when square and 1080x2340 otherwise.
        int height = square ? width : context.getResources().getDisplayMetrics().heightPixels;
        return new ImageSpec(width, height, square);
    }

    public static String buildFileName(String timestamp) {
        // For example, "123" gives "IMG_123.jpg".
        return "IMG_" + timestamp + ".jpg";
    }

    public static String getOutputDirectory(Context context, boolean external) {
        File directory = FileNamer.getDirectory(context, external);
        return directory.getAbsolutePath();
    }
}
