/*
 * Copies the content behind a picked uri into an imported_media folder in the app's cache and
 * returns the new file, or null on any failure. The stream is read in 8 KB chunks, and a failed
 * copy deletes its target. The last file that copied in full is also kept in importedFile.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Copies media that the viewer picked from another app into the app's own storage, for the screen that asked for it.
public final class MediaImporter {
    public final Context context;
    public final ActivityResultHost host;
    public final User user;
    public File importedFile;

    public MediaImporter(Context context, ActivityResultHost host, User user) {
        this.context = context;
        this.host = host;
        this.user = user;
    }

    public File importMedia(Uri uri, int requestCode, boolean keepOriginal, Object extras) {
        if (uri == null) {
            return null;
        }
        File directory = new File(context.getCacheDir(), "imported_media");
        // isDirectory is checked first, so mkdirs runs only when the folder is absent; mkdirs also
        // creates missing parents, and if it fails the import stops with null.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        // Example: requestCode 7 with a clock of 12345 ms gives import_7_12345, so imports for the
        // same request code differ by time.
        File target = new File(directory, "import_" + requestCode + "_" + System.currentTimeMillis());
        // The try-with-resources block closes both streams even when the copy throws, closing out
        // before in.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, and only the bytes read are written, so a short
            // last chunk adds no stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // This drops a half-written copy; an open failure also lands here, and delete then has
            // nothing to remove.
            target.delete();
            return null;
        }
        // Set only after a full copy, so a failed import leaves the earlier file in place.
        importedFile = target;
        return target;
    }
}
