package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

/** The loader manager the recipient ranking runs its loads under. */
public final class ThreadListLoaderManager {
    public final Context context;
    public final LoaderManager loaderManager;

    public ThreadListLoaderManager(Context context, LoaderManager loaderManager) {
        this.context = context;
        this.loaderManager = loaderManager;
    }
}
