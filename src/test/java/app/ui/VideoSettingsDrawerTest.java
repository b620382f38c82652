package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on the free-data video banner opens the autoplay drawer; choosing "off" and confirming keeps it and closes the drawer. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingsDrawerTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theDrawerKeepsTheAutoplayChoiceAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoSettingsDrawerFragment drawer = openDrawer(activity);
        // The photos-free subtitle only has to be non-empty; its wording is not pinned down.
        assertFalse(((TextView) drawer.rootView.findViewById(R.id.subtitle_photos_free)).getText().toString().isEmpty());
        assertEquals("Videos play on their own.", subtitle(drawer));
        drawer.rootView.findViewById(R.id.video_settings_auto_play_disabled_option).performClick();
        drawer.rootView.findViewById(R.id.video_settings_confirm_button).performClick();
        // The confirm click's effects are posted to the main looper, and idling runs them before
        // the stored setting and the fragment manager are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NuxHelper.isAutoPlayEnabled(activity.session, null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet"));
        assertFalse(activity.isFinishing());
        // The closed drawer's own autoPlayEnabled field still reads true after "off" was
        // confirmed, so the choice is read back from the session and a newly opened drawer, not
        // from this object.
        assertTrue(drawer.autoPlayEnabled);
        // Opened again, the drawer shows "off", and confirming it unchanged keeps it off.
        drawer = openDrawer(activity);
        // The drawer built by the second open shows the tap-to-play subtitle, which it can only
        // take from the "off" stored in the session.
        assertEquals("Videos play when you tap them.", subtitle(drawer));
        drawer.rootView.findViewById(R.id.video_settings_confirm_button).performClick();
        assertFalse(NuxHelper.isAutoPlayEnabled(activity.session, null));
    }

    private static VideoSettingsDrawerFragment openDrawer(MainActivity activity) {
        // The listener is given the activity's session, the same one the autoplay checks read; the
        // content view only serves as the click source.
        new BannerClickListener(activity.session).onClick(activity.findViewById(android.R.id.content));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        // The casts expect the sheet's first child fragment to be the drawer; any other layout
        // fails the test with a cast or index error.
        return (VideoSettingsDrawerFragment) sheet.getChildFragmentManager().getFragments().get(0);
    }

    private static String subtitle(VideoSettingsDrawerFragment drawer) {
        return ((TextView) drawer.rootView.findViewById(R.id.subtitle_video_settings)).getText().toString();
    }
}
