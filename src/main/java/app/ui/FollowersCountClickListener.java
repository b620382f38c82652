/*
 * On a tap, reads the profile's user from the delegate and opens the following screen in a modal.
 * The arguments carry the user's id, its username and the list type "followers", and the modal is
 * opened under the session's user id.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on a profile's followers count: the followers list of the profile's user opens.
public final class FollowersCountClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public FollowersCountClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        User user = this.delegate.getUser();
        // Until the profile's user is known, the tap does nothing.
        if (user == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("UserDetailFragment.EXTRA_USER_ID", user.getId());
        arguments.putString("UserDetailFragment.EXTRA_USER_NAME", user.getUsername());
        // FollowingTabFragment reads this key to choose which list its people page requests.
        arguments.putString("FollowListFragment.EXTRA_LIST_TYPE", "followers");
        new ModalLauncher(ModalActivity.class, "app.ui.FollowingFragment", arguments, this.delegate.activity, this.delegate.fragment.userSession.userId).launch();
    }
}
