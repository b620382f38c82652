package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

// A settings row with a count badge beside its title (accounts to follow, contacts found).
public final class BadgeRowModel {
    public final int titleRes;
    public final CharSequence title;
    public String badgeText;
    public int badgeTextRes;
    public boolean lowPriority;
    public boolean showBadge;
    public Drawable icon;
    public final View.OnClickListener clickListener;

    public BadgeRowModel(CharSequence title, String badgeText, View.OnClickListener clickListener) {
        this.titleRes = 0;
        this.title = title;
        this.badgeText = badgeText;
        this.clickListener = clickListener;
    }
}
