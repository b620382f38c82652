package app.ui;

import com.dalnera.profile.fragment.UserDetailFragment;

// The profile screen of the signed-in user: the user detail screen shown for oneself.
public class ProfileFragmentInterface extends UserDetailFragment {
}
