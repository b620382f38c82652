package app.ui;

import android.view.View;

// A tap on a row of the profile's slide-out menu: the row's option acts.
public final class ProfileMenuOptionClickListener implements View.OnClickListener {
    public final ProfileMenuOption option;
    public final ProfileMenuOptionsHolder holder;

    public ProfileMenuOptionClickListener(ProfileMenuOption option, ProfileMenuOptionsHolder holder) {
        this.option = option;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.option.onSelected(this.holder);
    }
}
