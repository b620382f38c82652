package app.ui;

import android.content.Context;

import com.dalnera.creation.base.PhotoSession;

import java.io.File;

// A photo queued for its upload render: the photo, the listener told when it is written, the creation session's upload settings, and the file it was written to.
public final class UploadRequest {
    public final Context context;
    public final PhotoSession photoSession;
    public final Object target;
    public final ScrollViewListener listener;
    public final Object uploadInfo;
    public final Object uploadExtras;
    public File outputFile;

    public UploadRequest(Context context, PhotoSession photoSession, Object target, ScrollViewListener listener, Object uploadInfo, Object uploadExtras) {
        this.context = context;
        this.photoSession = photoSession;
        this.target = target;
        this.listener = listener;
        this.uploadInfo = uploadInfo;
        this.uploadExtras = uploadExtras;
    }
}
