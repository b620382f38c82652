/*
 * Shows or hides the list progress bar inside a given root view, and does nothing when the root is
 * null.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ListProgressBar {
    public static void setProgressVisible(boolean shown, View root) {
        if (root != null) {
            root.findViewById(R.id.listview_progressbar).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
