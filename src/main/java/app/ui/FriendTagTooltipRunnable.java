/*
 * Shows the friend-tag tooltip below an anchor view and records when it was shown. run() dismisses
 * any tooltip from the shared holder that is still showing, then builds a new one that closes on
 * an outside touch or a click. It stores the new handle back in the holder so a later run can
 * dismiss it, shows it, and writes the current time in epoch milliseconds to the session's profile
 * preferences.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.Date;

public final class FriendTagTooltipRunnable implements Runnable {
    public final FriendTagTooltipHolder holder;
    public final UserSession userSession;
    public final View anchorView;

    public FriendTagTooltipRunnable(FriendTagTooltipHolder holder, UserSession userSession, View view) {
        this.holder = holder;
        this.userSession = userSession;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        FriendTagTooltipHolder h = this.holder;
        UserSession session = this.userSession;
        View nameView = this.anchorView;
        TooltipHandle handle = h.tooltipHandle;
        if (handle != null && handle.isShowing()) {
            // Dismisses the old tooltip before its handle in the holder is replaced below.
            h.tooltipHandle.dismiss(false);
        }
        // The anchor's context must be an Activity, or this cast throws.
        TooltipBuilder builder = new TooltipBuilder((Activity) nameView.getContext(), new TooltipText(nameView.getResources().getString(R.string.fb_friend_tag_tooltip_text)));
        builder.closeOnTouchOutside = true;
        TooltipBuilder anchoredBuilder = builder.setAnchor(nameView);
        anchoredBuilder.position = TooltipPosition.BELOW_ANCHOR;
        anchoredBuilder.closeOnClick = true;
        anchoredBuilder.listener = new FriendTagTooltipListener(h, session);
        h.tooltipHandle = anchoredBuilder.build();
        h.tooltipHandle.show();
        long now = new Date().getTime();
        SharedPreferences sharedPreferences = ProfileSettings.getInstance(session).preferences;
        // apply() commits the timestamp to memory at once and writes it to disk in the background.
        sharedPreferences.edit().putLong("preference_fb_friend_tag_tooltip_last_display_ts", now).apply();
    }
}
