package app.ui;

import android.content.Context;

// The media import feature's entry point: makes the importer for a screen's host activity and account.
public final class MediaImportPlugin {
    public static final MediaImportPlugin INSTANCE = new MediaImportPlugin();

    public MediaImporter create(Context context, ActivityResultHost host, User user) {
        return new MediaImporter(context, host, user);
    }
}
