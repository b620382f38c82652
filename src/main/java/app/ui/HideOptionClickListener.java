/*
 * Handles a tap in the hide-options dialog. It dismisses the dialog, and if the tapped entry is
 * the "hide this" option, it logs an analytics event carrying the promotion id, the tracking token
 * and the session id. When an event tracker is attached, it then reports a CLICKED_HIDE menu
 * action for the tracked feed item.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class HideOptionClickListener implements DialogInterface.OnClickListener {
    public final HideOptionsMenu menu;

    public HideOptionClickListener(HideOptionsMenu hideOptionsMenu) {
        this.menu = hideOptionsMenu;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The entry is identified by comparing its label text, not its index, against the lazily
        // built item array.
        if (this.menu.context.getString(R.string.hide_this).equals(HideOptionsMenu.getItems(this.menu)[i])) {
            AnalyticsEventBuilder.create("business_conversion_netego_click_hide_button", null).put("menu_option", this.menu.context.getResources().getString(R.string.hide_this)).put("id", this.menu.promotion.getId()).put("tracking_token", this.menu.promotion.getTrackingToken()).put("type", "business_conversion").put("session_id", this.menu.session.sessionId).log();
            // The event tracker is optional, so when it is null only the analytics event is
            // logged.
            if (this.menu.eventTracker != null) {
                PromotionEventTracker tracker = this.menu.eventTracker;
                HashtagMenuAction hashtagMenuAction = HashtagMenuAction.CLICKED_HIDE;
                FeedActionHandler.onMenuAction(tracker.host, tracker.item, tracker.position, hashtagMenuAction);
            }
        }
    }
}
