/*
 * On a tap, opens the invite web path through the settings link helper, using the stored context
 * and session and titling the page with the invite string resource.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

// The invite row for friends of the linked network opens the invite page.
public final class InviteFacebookFriendsClickListener implements View.OnClickListener {
    public final Context context;
    public final UserSession session;
    public final BaseFragment hostFragment;
    public final FragmentNavigator navigator;
    public final InviteSource source;

    /**
     * All five values are fixed when the listener is made and kept for as long as the row holds
     * it.
     */
    public InviteFacebookFriendsClickListener(Context context, UserSession session, BaseFragment hostFragment, FragmentNavigator navigator, InviteSource source) {
        this.context = context;
        this.session = session;
        this.hostFragment = hostFragment;
        this.navigator = navigator;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.context, this.session, "/invite/", R.string.invite_facebook_friends);
    }
}
