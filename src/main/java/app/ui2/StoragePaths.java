/*
 * Builds an "instaroyal" subfolder inside the shared public Pictures or Movies directory, creating
 * it on every call. It also passes saved files to MediaScannerConnection so the media store
 * indexes them.
 */
package app.ui2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/** Folders the add-on saves media to, and the media scan that makes a saved file visible. */
public class StoragePaths {

    public static String getPhotoDirectory() {
        return getDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static String getVideoDirectory() {
        return getDirectory(Environment.DIRECTORY_MOVIES);
    }

    public static void scanFile(Context context, File file, MediaScannerConnection.MediaScannerConnectionClient client) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, client);
    }

    private static String getDirectory(String type) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(type), "instaroyal");
        // The result of mkdirs is ignored; it returns false both when the folder already exists
        // and when it can't be made, and the path is returned either way.
        directory.mkdirs();
        return directory.getAbsolutePath();
    }
}
