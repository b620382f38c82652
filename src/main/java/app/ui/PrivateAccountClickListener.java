package app.ui;

import android.view.View;

// A tap on the private account row asks for the other privacy, as flipping its switch does.
public final class PrivateAccountClickListener implements View.OnClickListener {
    public final UserOptionsFragment fragment;
    public final User user;

    public PrivateAccountClickListener(UserOptionsFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        new PublicPrivacyToggleListener(this.fragment, this.user).onToggle(this.user.privacyStatus != PrivacyStatus.PrivacyStatusPrivate);
    }
}
