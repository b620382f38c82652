package app.ui;

import android.net.Uri;

// Opens a link that the app handles itself.
public interface UriHandler {
    void handleLink(Uri uri);
}
