package app.ui;

import android.net.Uri;
import android.text.style.URLSpan;

/** A link in a text that opens its address. */
public final class UrlClickSpan extends URLSpan {
    public UrlClickSpan(Uri uri) {
        super(uri.toString());
    }
}
