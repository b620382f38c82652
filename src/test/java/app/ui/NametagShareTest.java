/*
 * Drives the app under Robolectric from the explore tab to the nametag screen, then checks the
 * share flow: the caption shown, the chooser started and the exported image. The helper
 * tapExploreNametagButton is also called by the other nametag tests to get the opening intent, so
 * changing how explore is reached changes them too. It only returns the intent the main activity
 * tried to start, so each test builds the modal activity from it itself.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.arlink.fragment.NametagFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Explore's nametag button opens the nametag screen; its share button exports the card and hands it to the share sheet with its caption. */
@RunWith(RobolectricTestRunner.class)
public class NametagShareTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theNametagIsSharedAsAnImageWithItsCaption() throws Exception {
        // Declared before any activity is built, so the screen sees the front camera as present
        // when it sets itself up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        Intent opened = tapExploreNametagButton();
        // The intent names the fragment the modal activity is to host; "nametag" is the explore
        // button's choice.
        assertEquals("nametag", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        ModalActivity modal = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        NametagFragment nametag = (NametagFragment) modal.getSupportFragmentManager().getFragments().get(0);
        nametag.controller.mRootView.findViewById(R.id.nametag_share_button).performClick();
        // Runs the main-looper work queued by the share click, so the caption and the chooser
        // start are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected caption comes from the same string resource, formatted with "me" as its
        // argument.
        String caption = modal.getString(R.string.share_nametag_text, "me");
        assertEquals(caption, ((TextView) nametag.controller.mRootView.findViewById(R.id.share_text_view)).getText().toString());
        // The started activity is a chooser, and the real share intent sits inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(modal).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(caption, share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content resolver throws if the URI can't be opened, so a non-null stream shows the
        // exported image is readable.
        assertNotNull(modal.getContentResolver().openInputStream(image));
    }

    /** Starts the app, opens explore and taps its nametag button: the intent that opens the nametag screen. */
    static Intent tapExploreNametagButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.SEARCH.ordinal()).performClick();
        // The tab's fragment is tagged with its TabType name.
        ExploreTopicalFragment explore = (ExploreTopicalFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.SEARCH.toString());
        explore.navbarNametagButton.performClick();
        // Robolectric records the start instead of launching it, so the intent is handed back for
        // the caller to build the activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
