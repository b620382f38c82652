package app.ui;

import android.net.Uri;

// A photo to read in full, and whether it shows mirrored (as a front camera takes it).
public final class BitmapRequest {
    public final Uri uri;
    public final boolean mirrored;

    public BitmapRequest(Uri uri, boolean mirrored) {
        this.uri = uri;
        this.mirrored = mirrored;
    }
}
