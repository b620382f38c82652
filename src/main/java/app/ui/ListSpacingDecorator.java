package app.ui;

import android.content.Context;

/** Holds the spacing of a feed list's rows and tells whether a fragment exposes its scrolling view. */
public class ListSpacingDecorator {
    public final Context context;

    public ListSpacingDecorator(Context context) {
        this.context = context;
    }

    public static boolean isListViewProvider(Object fragment) {
        return fragment instanceof ListViewProvider;
    }
}
