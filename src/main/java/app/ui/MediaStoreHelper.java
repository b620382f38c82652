package app.ui;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

// Makes a saved file show in the device's gallery.
public final class MediaStoreHelper {
    private MediaStoreHelper() {
    }

    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
