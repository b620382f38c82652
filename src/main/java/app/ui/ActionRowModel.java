package app.ui;

import android.view.View;

// A menu row that starts an action: its label, its icon and what a tap does.
public final class ActionRowModel {
    public final int labelRes;
    public final int iconRes;
    public final View.OnClickListener listener;

    public ActionRowModel(int labelRes, int iconRes, View.OnClickListener listener) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
