package app.ui;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Saves a captured image, as encoded bytes or as a bitmap, and reads how far a saved image is turned.
public final class ImageFileUtil {
    private ImageFileUtil() {
    }

    // Writes the bytes as they are, else the bitmap as a JPEG; result[0] gets the saved image's rotation.
    public static File saveImage(String directory, String fileName, Bitmap bitmap, byte[] bytes, int[] result) {
        File file = new File(directory, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bytes != null) {
                out.write(bytes);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException e) {
            throw new IllegalStateException("could not save " + file, e);
        }
        result[0] = getImageRotation(file.getAbsolutePath());
        return file;
    }

    public static int getImageRotation(String path) {
        return ExifUtils.getRotation(path);
    }
}
