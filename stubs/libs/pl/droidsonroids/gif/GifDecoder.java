// Stand-in for the GIF decoder library (pl.droidsonroids.gif), whose decoding is native code: reads a GIF file's
// size with Android's own decoder and fails on a file that isn't a picture.
package pl.droidsonroids.gif;

import android.graphics.BitmapFactory;

import java.io.IOException;

public final class GifDecoder {
    private final int width;
    private final int height;

    public GifDecoder(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a GIF: " + path);
        }
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
