/*
 * prepare renders each key drawable of the map into a new ARGB_8888 bitmap and writes it as a PNG
 * into a story_stickers folder under the app cache. It returns the files in the map's iteration
 * order. Any failure throws IOException and ends the whole call.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Writes each animated sticker of a story post out as an image file at its placed size, in the editor's order, for the upload.
public final class StickerLoader {
    public static List<File> prepare(Context context, LinkedHashMap<Drawable, List<DrawableTransform>> stickers) throws IOException {
        File folder = new File(context.getCacheDir(), "story_stickers");
        // isDirectory is checked first, so mkdirs runs only when the folder is absent. If mkdirs
        // fails, the call fails before any file is written.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        List<File> files = new ArrayList<>();
        for (Map.Entry<Drawable, List<DrawableTransform>> entry : stickers.entrySet()) {
            Drawable drawable = entry.getKey();
            // Only the first transform's scale is used; a sticker with no transforms renders at
            // its intrinsic size.
            float scale = entry.getValue().isEmpty() ? 1.0f : entry.getValue().get(0).scale;
            // Example: an intrinsic width of 120 at scale 1.5 gives 180. An intrinsic width of -1
            // counts as 1. A result of 0 is raised to 1, because createBitmap needs positive
            // sizes.
            int width = Math.max(1, Math.round(Math.max(1, drawable.getIntrinsicWidth()) * scale));
            int height = Math.max(1, Math.round(Math.max(1, drawable.getIntrinsicHeight()) * scale));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The drawable keeps these bounds after this call returns.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            // nanoTime plus the list index keeps the names distinct within one call.
            File file = new File(folder, "sticker_" + System.nanoTime() + "_" + files.size() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A failed compress throws; files written for earlier stickers stay on disk.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("cannot write " + file);
                }
            } finally {
                // The bitmap is recycled whether the write succeeds or throws.
                bitmap.recycle();
            }
            files.add(file);
        }
        return files;
    }
}
