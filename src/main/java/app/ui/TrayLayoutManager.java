package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

// Lays out the items of a horizontal tray in one row.
public class TrayLayoutManager extends LinearLayoutManager {
    public boolean smoothScroll;

    public TrayLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
