package app.ui;

import android.view.View;

/** A choice of who may reply to the viewer's stories: a tap keeps it at once and saves it, undone if saving fails. */
public final class SettingsOwner implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final ReplySetting setting;

    public SettingsOwner(SettingsFragment fragment, ReplySetting setting) {
        this.fragment = fragment;
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        UserPrefs prefs = UserPrefs.forSession(this.fragment.userSession);
        ReplySetting previous = SettingsFragment.getReplySetting(prefs);
        if (previous == this.setting) {
            return;
        }
        prefs.setMessageRepliesSetting(this.setting.toString());
        SettingsFragment.refresh(this.fragment);
        SettingsFragment.save(this.fragment, "message_prefs", this.setting.getKey(), new MessageRepliesCallback(this, this.setting, previous));
    }
}
