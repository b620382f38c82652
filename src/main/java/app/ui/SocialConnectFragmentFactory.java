package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

/**
 * Makes the list of friends found through a linked network. The linked network's sign-in is not rebuilt
 * (FacebookInitializer), so the list is the find-friends screen, opened on that network's tab.
 */
public final class SocialConnectFragmentFactory {
    private SocialConnectFragmentFactory() {
    }

    public static BaseFragment create(SocialConnectType type, String origin, String title, boolean showSkip, boolean showNext,
            boolean showBack, Object session, Object extras) {
        BaseFragment fragment = (BaseFragment) ModalActivity.createFragment("app.ui.FindFriendsFragment");
        Bundle args = new Bundle();
        args.putString("find_friends_entry_point", type.name());
        args.putString("find_friends_origin", origin);
        args.putString("find_friends_title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
