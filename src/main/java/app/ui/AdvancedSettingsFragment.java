/*
 * Shows a single switch for turning off comments, seeded from the COMMENTS_DISABLED argument, and
 * keeps its state in commentsDisabled.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import info.greensoft.igplus.R;

// The creation flow's advanced settings step: whether the post is open to comments.
public class AdvancedSettingsFragment extends BaseFragment implements ActionBarConfigurator {
    /**
     * Follows the switch; it is false when no argument was given.
     */
    public boolean commentsDisabled;

    @Override
    public String getModuleName() {
        return "advanced_settings";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is read again each time the view is built, so a rebuilt view starts from the
        // argument's value, not from the last toggle.
        this.commentsDisabled = getArguments() != null && getArguments().getBoolean("COMMENTS_DISABLED");
        // The switch is built in code and is the whole view.
        Switch commentsSwitch = new Switch(inflater.getContext());
        commentsSwitch.setText(R.string.turn_off_commenting);
        commentsSwitch.setChecked(this.commentsDisabled);
        commentsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                commentsDisabled = checked;
            }
        });
        return commentsSwitch;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitle(R.string.turn_off_commenting);
        actionBar.setBackButtonVisible(true);
    }
}
