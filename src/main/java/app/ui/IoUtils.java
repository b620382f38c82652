/*
 * The one-argument form always swallows an IOException from close; the two-argument form passes it
 * on only when rethrow is true.
 */
package app.ui;

import java.io.Closeable;
import java.io.IOException;

// Closes streams, swallowing the close's error unless asked to pass it on.
public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        try {
            close(closeable, false);
        } catch (IOException e) {
        }
    }

    public static void close(Closeable closeable, boolean rethrow) throws IOException {
        // A null stream does nothing in both forms.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (rethrow) {
                throw e;
            }
        }
    }
}
