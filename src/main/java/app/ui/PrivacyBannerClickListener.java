package app.ui;

import android.view.View;

// A tap on the privacy notice of the viewer's profile: the profile's account privacy sheet opens, to pick public or private.
public final class PrivacyBannerClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public PrivacyBannerClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        FragmentNavigator navigator = new FragmentNavigator(this.delegate.activity);
        navigator.fragment = BaseTagProvider.instance.getDialogHelper().createAccountPrivacyFragment(this.delegate.fragment.userSession.userId);
        navigator.replace();
    }
}
