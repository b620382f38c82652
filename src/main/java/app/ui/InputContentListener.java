/*
 * Takes content a keyboard commits into the composer's text view and, when its first item carries
 * a URI, reads that URI on a new background thread. The bitmap is decoded from the stream and
 * posted through a main-looper handler to the rich-content host, so the host runs on the main
 * thread. A failed read still posts, with a null bitmap.
 */
package app.ui;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

import java.io.InputStream;

// Reads an image a keyboard inserted into the composer, off the main thread, and hands the bitmap to the composer.
public final class InputContentListener implements OnReceiveContentListener {
    public final IgAutoCompleteTextView textView;
    public final RichContentHost host;

    public InputContentListener(IgAutoCompleteTextView textView, RichContentHost host) {
        this.textView = textView;
        this.host = host;
    }

    // The text field's keyboard inserted content of the composer's types: its first item's picture is read.
    @Override
    public ContentInfo onReceiveContent(View view, ContentInfo payload) {
        ClipData clip = payload.getClip();
        if (clip.getItemCount() == 0 || clip.getItemAt(0).getUri() == null) {
            // Returning the payload unchanged gives an empty clip or a URI-less first item back to
            // the platform's default handling.
            return payload;
        }
        onContentInserted(clip.getItemAt(0).getUri());
        // Returning null marks the whole payload as consumed, so any items after the first are
        // dropped.
        return null;
    }

    public final void onContentInserted(final Uri contentUri) {
        final Context context = this.textView.getContext();
        // The handler is bound to the main looper whatever thread calls this, so the post always
        // lands on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = context.getContentResolver().openInputStream(contentUri)) {
                    // A null stream, or data BitmapFactory cannot decode, leaves the bitmap null.
                    bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // Any read error is turned into a null bitmap so the host still gets exactly
                    // one callback.
                    bitmap = null;
                }
                mainHandler.post(new RichContentImportRunnable(bitmap, InputContentListener.this.host));
            }
        }).start();
    }
}
