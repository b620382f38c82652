/*
 * Caches the close friends tab button and its notification view. Both are looked up in the
 * inflated tabs view on the first call and kept in fields after that. The remaining fields are
 * plain public references that this class neither fills nor reads.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.people.widget.ProfileTagsButton;

import info.greensoft.igplus.R;

public final class CloseFriendsTabHolder {
    public View closeFriendsTabButton;
    public View notificationView;
    public ViewGroup container;
    public ViewInflaterHolder headerTabsHolder;
    public ViewInflaterHolder actionTabsHolder;
    public ViewInflaterHolder profileTabsHolder;
    public ViewInflaterHolder tabsViewHolder;
    public ProfileTagsButton profileTagsButton;
    public ViewInflaterHolder extraTabsHolder;

    // Looks the close friends tab views up once and caches them.
    public static View getCloseFriendsTabButton(final CloseFriendsTabHolder viewInflaterHolder) {
        // Only the button field is checked, so the notification view is filled only when the
        // button is. If the button id is not found, both lookups run again on every call.
        if (viewInflaterHolder.closeFriendsTabButton == null) {
            // tabsViewHolder must be set before the first call, because its view is where both ids
            // are searched.
            View tabsView = viewInflaterHolder.tabsViewHolder.getView();
            viewInflaterHolder.closeFriendsTabButton = tabsView.findViewById(R.id.close_friends_tab_button);
            viewInflaterHolder.notificationView = tabsView.findViewById(R.id.close_friends_tab_notification);
        }
        return viewInflaterHolder.closeFriendsTabButton;
    }
}
