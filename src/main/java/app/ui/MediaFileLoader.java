package app.ui;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

// Loads a media item's rendered picture as a file: a copy in the cache that its caller may change or move, or, in
// place, the rendered file itself; null when the item has no rendered picture yet.
public final class MediaFileLoader implements Callable<Object> {
    private final MediaRequest request;
    private final Context context;
    private final boolean inPlace;

    public MediaFileLoader(MediaRequest request, Context context, boolean inPlace) {
        this.request = request;
        this.context = context;
        this.inPlace = inPlace;
    }

    @Override
    public Object call() throws Exception {
        String path = this.request.item.imagePath;
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        if (this.inPlace) {
            return new File(path);
        }
        // The copy keeps the picture's extension, which names its type to whoever it is shared with.
        File copy = File.createTempFile("media_", path.substring(Math.max(path.lastIndexOf('.'), path.lastIndexOf('/') + 1)), this.context.getCacheDir());
        FileInputStream in = new FileInputStream(path);
        try {
            FileUtils.copy(in, copy);
        } finally {
            IoUtils.close(in);
        }
        return copy;
    }
}
