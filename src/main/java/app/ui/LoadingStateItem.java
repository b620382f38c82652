package app.ui;

import android.content.Context;

/** The loading or empty row at the end of a list. */
public class LoadingStateItem {
    public final Context context;
    public int height;

    public LoadingStateItem(Context context) {
        this.context = context;
    }
}
