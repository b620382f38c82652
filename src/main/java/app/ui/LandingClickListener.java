/*
 * Handles a tap on the landing's log-in link. When the link is clickable and the fragment is
 * attached to an activity, it replaces the current screen with a new LoginFragment with empty
 * arguments.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

// The landing's "log in" link: opens the log-in screen, unless the link is shown as plain text.
public final class LandingClickListener implements View.OnClickListener {
    private final BaseFragment fragment;
    private final ContactType contactType;
    private final FindFriendsSearchEvent step;
    private final boolean clickable;

    public LandingClickListener(BaseFragment fragment, ContactType contactType, FindFriendsSearchEvent step, boolean clickable) {
        this.fragment = fragment;
        this.contactType = contactType;
        this.step = step;
        this.clickable = clickable;
    }

    @Override
    public void onClick(View view) {
        // A fragment with no activity is detached and has nothing to navigate from. A link that is
        // not clickable ignores taps.
        if (!this.clickable || this.fragment.getActivity() == null) {
            return;
        }
        new FragmentNavigator(this.fragment.getActivity()).setFragmentWithArgs(new LoginFragment(), new Bundle()).commit();
    }
}
