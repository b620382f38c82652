/*
 * On click, replaces the current screen through a navigator on the listener's activity. The new
 * screen is a social-connect fragment for the linked network, made with the listener's module
 * name, the friends item's string, and the fixed flags and null arguments shown.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The find-people row's linked network button: its friends list opens.
public final class FindPeopleFacebookAction implements View.OnClickListener {
    public final FindPeopleListener listener;

    public FindPeopleFacebookAction(FindPeopleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        FragmentNavigator navigator = new FragmentNavigator(this.listener.getActivity());
        navigator.fragment = SocialConnectFragmentFactory.create(SocialConnectType.Facebook, this.listener.getModuleName(), view.getContext().getString(R.string.find_friends_item_facebook_friends), false, false, true, null, null);
        navigator.replace();
    }
}
