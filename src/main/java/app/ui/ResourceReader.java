/*
 * Reads a raw resource completely into memory and decodes it as UTF-8 text.
 */
package app.ui;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a raw resource as text. */
public final class ResourceReader {
    private ResourceReader() {
    }

    public static String readRaw(Resources resources, int resId) {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = resources.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are copied in chunks of up to 4096 until read returns -1 at the end of the
            // stream.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so callers need no catch, but a failed read
            // still propagates.
            throw new IllegalStateException(e);
        }
    }
}
