package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

/** Runs a screen's background loads through its loader manager. */
public class LoaderScheduler {
    public final Context context;
    public final LoaderManager loaderManager;

    public LoaderScheduler(Context context, LoaderManager loaderManager) {
        this.context = context;
        this.loaderManager = loaderManager;
    }
}
