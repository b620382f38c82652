package app.ui;

import info.greensoft.igplus.R;

// The profile's options list, whose business rows are drawn as coloured option rows.
public class ProfileOptionsFragment extends SettingsListFragment {
    @Override
    public String getModuleName() {
        return "profile_options";
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleRes(R.string.user_options);
        actionBarHelper.setBackButtonVisible(true);
    }
}
