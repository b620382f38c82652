package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

import java.io.InputStream;

// Reads an image a keyboard inserted into the composer, off the main thread, and hands the bitmap to the composer.
public final class InputContentListener {
    public final IgAutoCompleteTextView textView;
    public final RichContentHost host;

    public InputContentListener(IgAutoCompleteTextView textView, RichContentHost host) {
        this.textView = textView;
        this.host = host;
    }

    public final void onContentInserted(final Uri contentUri) {
        final Context context = this.textView.getContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = context.getContentResolver().openInputStream(contentUri)) {
                    bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
                mainHandler.post(new RichContentImportRunnable(bitmap, InputContentListener.this.host));
            }
        }).start();
    }
}
