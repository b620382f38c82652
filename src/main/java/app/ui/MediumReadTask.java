/*
 * With conversion off, returns a file address for the medium's path as it is. Otherwise it decodes
 * the image through the content resolver, writes it as a JPEG into the app's cache and returns
 * that file's address. Failures reach the caller as exceptions from call.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dalnera.common.gallery.Medium;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

// Reads a gallery image that isn't a JPEG and writes it as one in the cache, for the screens that take JPEGs; a JPEG is kept as it is.
public final class MediumReadTask implements Callable<Uri> {
    public final Context context;
    public final ContentResolver resolver;
    public final Medium medium;
    public final boolean convertToJpeg;

    public MediumReadTask(Context context, ContentResolver resolver, Medium medium, boolean convertToJpeg) {
        this.context = context;
        this.resolver = resolver;
        this.medium = medium;
        this.convertToJpeg = convertToJpeg;
    }

    @Override
    public Uri call() throws Exception {
        Uri source = Uri.fromFile(new File(this.medium.path));
        if (!this.convertToJpeg) {
            return source;
        }
        Bitmap bitmap;
        // The stream is closed once decoding ends, before the result is checked.
        try (InputStream in = this.resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // decodeStream gives null for data it can't decode.
        if (bitmap == null) {
            throw new IllegalArgumentException("unreadable image " + this.medium.path);
        }
        // The name depends only on the medium's id, so converting the same medium again overwrites
        // its earlier file.
        File out = new File(this.context.getCacheDir(), "gallery_" + this.medium.id + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        }
        return Uri.fromFile(out);
    }
}
