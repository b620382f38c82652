package app.ui;

import android.widget.CompoundButton;

/** The switch that lets others share the viewer's stories: a flip keeps it at once and saves it, undone if saving fails. */
public final class SharingOwner implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SharingOwner(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        UserPrefs.forSession(this.fragment.userSession).setSharingEnabled(checked);
        SettingsFragment.save(this.fragment, "allow_story_reshare", String.valueOf(checked), new SharingToggleCallback(this, checked));
    }
}
