/*
 * Holds where a media item's bytes come from in one of two forms: a content uri with its resolver,
 * or a device capture session with its context, loader manager, device id and user session.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;

/** Where a media item's bytes come from: a content uri, or a capture session of this device. */
public class MediaDataSource {
    public final ContentResolver contentResolver;
    public final Uri uri;
    public final Context context;
    public final LoaderManager loaderManager;
    public final String deviceId;
    public final UserSession session;

    public MediaDataSource(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
        this.context = null;
        this.loaderManager = null;
        this.deviceId = null;
        this.session = null;
    }

    /**
     * The resolver is taken from the context, so the context must not be null; uri stays null in
     * this form.
     */
    public MediaDataSource(Context context, LoaderManager loaderManager, String deviceId, UserSession session) {
        this.contentResolver = context.getContentResolver();
        this.uri = null;
        this.context = context;
        this.loaderManager = loaderManager;
        this.deviceId = deviceId;
        this.session = session;
    }
}
