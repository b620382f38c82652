package app.ui;

import android.view.View;
import android.widget.TextView;

// The views of a settings row with a count badge (BadgeRowBinder).
public final class BadgeRowHolder {
    public TextView title;
    public TextView badge;
    public TextView lowPriBadge;
    public View divider;
}
