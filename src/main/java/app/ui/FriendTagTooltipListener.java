package app.ui;

import android.widget.PopupWindow;

// Forgets the friend-tag hint once it is dismissed, so the next one can show.
public final class FriendTagTooltipListener implements PopupWindow.OnDismissListener {
    public final FriendTagTooltipHolder holder;

    public FriendTagTooltipListener(FriendTagTooltipHolder holder, UserSession userSession) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        this.holder.tooltipHandle = null;
    }
}
