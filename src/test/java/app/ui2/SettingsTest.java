/*
 * Opens the add-on's settings screen and drives its list rows. It checks each switch tag against
 * its AppSettings getter, the pass code switch, the trial countdown row, and a switch after the
 * trial has ended. open() builds the activity and takes the ListView as the content view's first
 * child. row() scans the adapter for the switch item with a given tag and builds that row's view,
 * so clicks go through the same binding as on screen.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import info.greensoft.igplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The add-on's settings screen: the stored switches, the trial countdown and the expiry prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by open() and null until then, so each test calls open() before using row() or the list.
     */
    private SettingsActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    private void open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The cast holds only while the list is the first child of the content frame.
        list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private View row(String tag) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SettingItem.SwitchButton && tag.equals(((SettingItem.SwitchButton) item).tag)) {
                // A null convertView makes the adapter create a fresh row bound to this item.
                return list.getAdapter().getView(i, null, list);
            }
        }
        // No switch carries the tag, and the message names the tag that was asked for.
        throw new AssertionError(tag);
    }

    @Test
    public void eachSwitchIsStored() {
        // Maps each switch tag to the getter for its stored value. HashMap order is unspecified,
        // which does not matter because each switch is checked on its own.
        Map<String, BooleanSupplier> stored = new HashMap<>();
        stored.put("ghost_mode", AppSettings::isGhostModeEnabled);
        stored.put("story_ghost_mode", AppSettings::isStoreSeenReportEnabled);
        stored.put("direct_ghost_mode", AppSettings::isDirectSeenReportEnabled);
        stored.put("activity_ghost_mode", AppSettings::isActivityGhostModeEnabled);
        stored.put("copy_comment", AppSettings::isCopyCommentEnabled);
        stored.put("copy_post_content", AppSettings::isCopyPostContentEnabled);
        stored.put("repost", AppSettings::isRepostEnabled);
        stored.put("download_story", AppSettings::isDownloadStoryEnabled);
        stored.put("download_feed_media", AppSettings::isDownloadFeedMediaEnabled);
        stored.put("view_profile_image", AppSettings::isViewProfileImageEnabled);
        stored.put("download_saved_live", AppSettings::isDownloadSavedLiveEnabled);
        stored.put("double_tap_to_like", AppSettings::isDoubleTapToLikeEnabled);
        stored.put("followback", AppSettings::isFollowbackStatusEnabled);
        stored.put("feed_autoplay", AppSettings::isFeedAutoPlayEnabled);
        stored.put("story_autoplay", AppSettings::isStoryAutoPlayEnabled);
        open();
        for (Map.Entry<String, BooleanSupplier> entry : stored.entrySet()) {
            Switch toggle = row(entry.getKey()).findViewById(R.id.ir_switch_button);
            // Works with any default: the row must show the stored value, and one click must store
            // the opposite.
            boolean before = entry.getValue().getAsBoolean();
            assertEquals(entry.getKey(), before, toggle.isChecked());
            toggle.performClick();
            assertEquals(entry.getKey(), !before, entry.getValue().getAsBoolean());
        }
    }

    @Test
    public void passCodeSwitchOpensThePassCodeScreen() {
        open();
        Switch toggle = row("pass_code").findViewById(R.id.ir_switch_button);
        // The pass code switch does not turn itself on. It starts the pass code screen in set mode
        // for a result, and only a confirmed code enables it, as PassCodeTest shows.
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertFalse(AppSettings.isPassCodeEnabled());
        assertEquals(PassCodeActivity.modeSet,
                shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("MODE"));
    }

    @Test
    public void trialCountdownIsRefreshedEverySecond() throws Exception {
        open();
        // Adapter position 1 holds the countdown row. A few seconds into the two-hour trial, its
        // text reads "01:59:5x" only once the screen has refreshed it.
        final TextView countdown = list.getAdapter().getView(1, null, list).findViewById(R.id.ir_setting_text);
        AddonTestSupport.waitFor(() -> countdown.getText().toString().startsWith("01:59:5"));
    }

    @Test
    public void expiredTrialRefusesTheSwitchAndPromptsTheUpgrade() {
        // Three hours back is past the two-hour trial, so switches are refused.
        TrialManager.setInstallationTime(System.currentTimeMillis() - 3 * 3600 * 1000L);
        open();
        Switch toggle = row("ghost_mode").findViewById(R.id.ir_switch_button);
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertFalse(AppSettings.isGhostModeEnabled());

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Trial ended", shadowOf(prompt).getTitle().toString());
        // The prompt's positive button starts the upgrade screen from a posted handler for
        // PREMIUM_REQUEST_CODE, so the looper is idled before the request is read.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpgradeToPremiumActivity.PREMIUM_REQUEST_CODE,
                shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
