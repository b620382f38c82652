package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

// A data loader whose requests belong to a fragment's loader manager.
public final class LoaderManagerDataLoader extends DataLoader {
    public LoaderManagerDataLoader(Context context, LoaderManager loaderManager) {
        super(context, null, loaderManager);
    }
}
