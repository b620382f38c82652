package app.ui;

import android.widget.PopupWindow;

// Closing the explore nametag tooltip marks it as seen, so that it is not shown again.
public final class NametagTooltipDismissListener implements PopupWindow.OnDismissListener {
    private final ExploreTopicalFragment fragment;

    public NametagTooltipDismissListener(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        ProfileSettings.get(this.fragment.userSession).prefs.edit().putBoolean("seen_nametag_explore_nux_tooltip", true).apply();
    }
}
