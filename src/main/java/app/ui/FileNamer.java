/*
 * Builds paths for saved pictures. getDirectory uses the app's external pictures folder when asked
 * and available, or else internal files, and makes sure an IGPlus folder exists there. create then
 * names a file inside it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;

// Names the files the app saves: time-stamped, under the app's pictures folder.
public final class FileNamer {
    private FileNamer() {
    }

    public static File getDirectory(Context context, boolean external) {
        File base = external ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // is the fallback.
        if (base == null) {
            base = context.getFilesDir();
        }
        File directory = new File(base, "IGPlus");
        directory.mkdirs();
        return directory;
    }

    public static String create(Context context, long time, String extension, boolean external) {
        // For example, time 1500 and extension "jpg" give .../IGPlus/IMG_1500.jpg. Only the folder
        // is created, not the file.
        return new File(getDirectory(context, external), "IMG_" + time + "." + extension).getAbsolutePath();
    }

    public static void prepare(Activity activity) {
        getDirectory(activity, true);
    }
}
