/*
 * Makes one pass over the list for the chosen shape, then one more with ANY only if no image had
 * that shape.
 */
package app.ui;

import java.util.List;

// Picks from a photo's image versions the smallest one of the asked shape that is at least the asked size, else the largest of that shape.
public final class ImageSelector {
    private ImageSelector() {
    }

    public static ImageCandidate pickImage(List<ImageCandidate> images, int minSize, ImageCropMode mode) {
        ImageCandidate smallestFitting = null;
        ImageCandidate largest = null;
        for (ImageCandidate image : images) {
            if (!matches(image, mode)) {
                continue;
            }
            // Example: square widths 150, 320, 640 and 1080 with minSize 400 pick 640; with
            // minSize 2000, none fits and 1080 is returned. Strict comparisons keep the first of
            // any equal widths.
            if (image.width >= minSize && (smallestFitting == null || image.width < smallestFitting.width)) {
                smallestFitting = image;
            }
            if (largest == null || image.width > largest.width) {
                largest = image;
            }
        }
        if (smallestFitting != null) {
            return smallestFitting;
        }
        if (largest != null) {
            return largest;
        }
        // Only reached when no image has the asked shape; ANY matches everything, so it returns
        // null only for an empty list.
        return mode == ImageCropMode.ANY ? null : pickImage(images, minSize, ImageCropMode.ANY);
    }

    private static boolean matches(ImageCandidate image, ImageCropMode mode) {
        switch (mode) {
            case SQUARE:
                return image.width == image.height;
            case RECTANGULAR:
                return image.width != image.height;
            default:
                return true;
        }
    }
}
