package app.ui;

import android.content.ClipData;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;
import android.view.ViewGroup;

// A picture or GIF the keyboard inserts while the story's text is typed becomes a sticker (ImageContentLoader); the
// rest of what it inserts goes into the text as usual.
public final class KeyboardContentListener implements OnReceiveContentListener {
    public static final String[] MIME_TYPES = {"image/png", "image/jpeg", "image/webp", "image/gif"};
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
        Uri uri = clip.getItemAt(0).getUri();
        if (clip.getDescription().hasMimeType("image/gif")) {
            // A GIF is read into a file while a spinner shows over the text, then placed by GifContentHandler.
            Spinner loader = new Spinner((ViewGroup) view.getParent());
            loader.show();
            new ImageContentLoader(this.host, uri, new GifContentHandler(this.host, loader, uri)).start();
        } else {
            new ImageContentLoader(this.host, uri, null).start();
        }
        return null;
    }
}
