/*
 * Each card click either goes through one of two helpers or starts an activity directly, always
 * from the wrapped fragment's activity and for the session's user id. editProfile opens the edit
 * profile screen in a ModalActivity with "activation_card" as its source extra. findFriends
 * launches find friends with the MEGAPHONE entry point. No card does anything beyond launching or
 * switching tabs.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

/**
 * What the activation cards of the viewer's own profile do: photo, name and bio open edit profile, a first post
 * opens the post creation flow (CreationActivity) at its gallery, following, contacts and the linked network open find friends, search opens explore.
 */
public final class ProfileActivationCardCallbacks implements ActivationCardCallbacks {
    public final BaseFragment fragment;
    public final UserSession session;

    public ProfileActivationCardCallbacks(BaseFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    private void editProfile() {
        Bundle arguments = new Bundle();
        arguments.putString("EditProfileFragment.EXTRA_SOURCE", "activation_card");
        // The screen is named by a string, and the session's user id goes to the launcher along
        // with the arguments.
        new ModalLauncher(ModalActivity.class, "app.ui.EditProfileFragment", arguments, this.fragment.getActivity(), this.session.userId).launch();
    }

    private void findFriends() {
        new ListAdapterHelper(this.session, this.fragment, this.fragment, null).launch(FindFriendsEntryPoint.MEGAPHONE);
    }

    @Override
    public void onBioCardClicked() {
        editProfile();
    }

    @Override
    public void onContactsCardClicked() {
        findFriends();
    }

    @Override
    public void onFacebookCardClicked() {
        findFriends();
    }

    @Override
    public void onFollowCardClicked() {
        findFriends();
    }

    @Override
    public void onNameCardClicked() {
        editProfile();
    }

    @Override
    public void onPostCardClicked() {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity is dereferenced directly, so this must run while the fragment is attached.
        // The user id travels under the session's user id key.
        activity.startActivity(new Intent(activity, CreationActivity.class).putExtra(SessionFactory.USER_ID_KEY, this.session.userId));
    }

    @Override
    public void onProfilePhotoCardClicked() {
        editProfile();
    }

    @Override
    public void onSearchCardClicked() {
        // In any other activity the search card tap does nothing.
        if (this.fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) this.fragment.getActivity()).switchToTab(TabType.SEARCH.toString());
        }
    }
}
