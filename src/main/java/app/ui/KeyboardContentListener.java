package app.ui;

import android.content.ClipData;
import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

// A picture the keyboard inserts while the story's text is typed becomes a sticker (ImageContentLoader); the rest of
// what it inserts goes into the text as usual.
public final class KeyboardContentListener implements OnReceiveContentListener {
    // Pictures only: a GIF would need the GIF decoder library, which this build lacks (GifContentHandler).
    public static final String[] MIME_TYPES = {"image/png", "image/jpeg", "image/webp"};
    private final ComposeController host;

    public KeyboardContentListener(ComposeController host) {
        this.host = host;
    }

    @Override
    public ContentInfo onReceiveContent(View view, ContentInfo payload) {
        ClipData clip = payload.getClip();
        boolean picture = false;
        for (String mimeType : MIME_TYPES) {
            picture |= clip.getDescription().hasMimeType(mimeType);
        }
        if (!picture || clip.getItemCount() == 0 || clip.getItemAt(0).getUri() == null) {
            return payload;
        }
        new ImageContentLoader(this.host, clip.getItemAt(0).getUri()).start();
        return null;
    }
}
