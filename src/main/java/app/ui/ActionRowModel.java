package app.ui;

import android.view.View;

// A menu row that starts an action: its label, its icon and what a tap does.
public final class ActionRowModel {
    public final int label;
    public final int iconRes;
    public final View.OnClickListener clickListener;

    public ActionRowModel(int label, int iconRes, View.OnClickListener clickListener) {
        this.label = label;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }
}
