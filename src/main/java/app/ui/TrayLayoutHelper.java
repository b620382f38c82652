/*
 * Gives a story tray's RecyclerView a horizontal, non-reversed linear layout and marks its size as
 * fixed; the private constructor leaves only the static method.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Lays a story tray out as one horizontal row.
public final class TrayLayoutHelper {
    private TrayLayoutHelper() {
    }

    public static void configure(Context context, RecyclerView trayView) {
        trayView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        trayView.setHasFixedSize(true);
    }
}
