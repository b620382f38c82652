package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Shows a count on a badged action bar button: the badge inside it shows the number, and hides at zero.
public final class BadgeViews {
    private BadgeViews() {
    }

    public static void setCount(View button, int count) {
        View badge = button.findViewById(R.id.action_bar_badge);
        if (badge instanceof TextView) {
            ((TextView) badge).setText(count > 99 ? "99+" : String.valueOf(count));
        }
        if (badge != null) {
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        button.setActivated(count > 0);
    }
}
