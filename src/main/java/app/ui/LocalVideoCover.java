package app.ui;

import android.content.Context;

import java.io.File;

// The cover frame of a video shared from this device, kept as a file in the app's cache until the server's cover takes over.
public final class LocalVideoCover {
    private LocalVideoCover() {
    }

    public static String getCoverKey(Media media) {
        return media.getMediaId();
    }

    public static File getFile(Context context, String key) {
        return new File(new File(context.getCacheDir(), "video_covers"), key + ".jpg");
    }

    public static boolean exists(String key) {
        return key != null && getFile(AppContext.get(), key).isFile();
    }
}
