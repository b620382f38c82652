/*
 * Callable that renders the nametag card container into a PNG at cache/images/nametag.png and
 * returns a content Uri for it from FileProvider under AppConstants.AUTHORITY. The image drops a
 * top strip the height of top_button_size and a bottom strip the height of bottom_bar_height. The
 * share text view is drawn again on top of the card. On OutOfMemoryError the result is null; I/O
 * failures are thrown as IOException.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class NametagImageExporter implements Callable {
    public final ViewGroup cardContainer;
    public final Context context;

    public NametagImageExporter(Context context2, ViewGroup viewGroup) {
        this.context = context2;
        this.cardContainer = viewGroup;
    }

    @Override
    public final Object call() throws IOException {
        // The images directory is not created here; the FileOutputStream constructor throws
        // FileNotFoundException if it is absent.
        File file = new File(this.context.getCacheDir(), "images");
        File file2 = new File(file, "nametag.png");
        FileOutputStream fileOutputStream = new FileOutputStream(file2);
        View shareTextView = this.cardContainer.findViewById(R.id.share_text_view);
        try {
            int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.top_button_size);
            int dimensionPixelSize2 = this.context.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
            // The height leaves out both strips: a 1800 px container with a 150 px top and a 200
            // px bottom gives 1450 px.
            Bitmap bitmap = Bitmap.createBitmap(this.cardContainer.getWidth(), (this.cardContainer.getHeight() - dimensionPixelSize) - dimensionPixelSize2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            // Shifting up by the top size crops the top strip, and the bottom strip falls past the
            // bitmap's edge.
            canvas.translate(0.0f, (float) (-dimensionPixelSize));
            this.cardContainer.draw(canvas);
            // The translation adds to the earlier upward shift, so the share text is drawn at its
            // offset inside its parent, moved up by the same top strip.
            canvas.translate((float) shareTextView.getLeft(), (float) shareTextView.getTop());
            shareTextView.draw(canvas);
            canvas.restore();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            return FileProvider.getUriForFile(this.context, AppConstants.AUTHORITY, file2);
        } catch (OutOfMemoryError unused) {
            return null;
        } finally {
            // Runs on every path, including the null return after OutOfMemoryError.
            IoUtils.close(fileOutputStream, false);
        }
    }
}
