package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' story controls: turning message replies off and sharing off shows at once and is saved to the backend, and the list shows what was saved. */
@RunWith(RobolectricTestRunner.class)
public class StoryControlsTest extends SettingsTestSupport {
    @Test
    public void repliesAndSharingChangesAreSaved() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_reel_controls_title)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        SettingsFragment controls = (SettingsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.SettingsFragment");

        row(controls.getListView(), controls.getString(R.string.story_message_replies_off)).performClick();
        // The poll streams a copy of the sent log rather than the live list that requests are
        // added to. It needs both the endpoint prefix and the parameter, so an earlier
        // set_reel_settings call without it does not satisfy the wait.
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST users/set_reel_settings ") && s.contains("message_prefs=off")));
        CheckBox off = row(controls.getListView(), controls.getString(R.string.story_message_replies_off)).findViewById(R.id.checkbox);
        assertTrue(off.isChecked());

        // The switch is reached through the holder kept as the row view's tag, not by id lookup.
        CompoundButton sharing = ((SwitchRowHolder) row(controls.getListView(), controls.getString(R.string.story_allow_sharing)).getTag()).switchView;
        sharing.performClick();
        waitFor(() -> new ArrayList<>(this.backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST users/set_reel_settings ") && s.contains("allow_story_reshare=false")));
        // Saved, the list shows the switch off.
        waitFor(() -> !((SwitchRowHolder) row(controls.getListView(), controls.getString(R.string.story_allow_sharing)).getTag()).switchView.isChecked());
        // Reads the reply setting from the session's preferences rather than the UI, so this
        // checks what was stored.
        assertEquals(ReplySetting.OFF, SettingsFragment.getReplySetting(UserPrefs.forSession(controls.userSession)));
    }
}
