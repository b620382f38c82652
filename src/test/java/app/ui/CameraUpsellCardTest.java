package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The story tray's camera upsell card shows once; its button opens the camera in the card's format. */
@RunWith(RobolectricTestRunner.class)
public class CameraUpsellCardTest extends BackendTestSupport {
    // The camera upsell cards shown so far (the app may show dialogs of its own at start).
    private static List<Dialog> cards() {
        List<Dialog> cards = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.dialog_image) != null) {
                cards.add(dialog);
            }
        }
        return cards;
    }

    @Test
    public void theCardShowsOnceAndItsButtonOpensTheCameraInItsFormat() throws Exception {
        // A new install: no card seen yet (an earlier test's start showed it on the device's prefs).
        UserPrefs.getInstance().prefs.edit().remove("stories_seen_dismiss_cards").commit();
        MainActivity main = startApp();
        // The tray answered with the card (an earlier start's tray may still be up to date, so the tray refreshes).
        ((MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString())).reelTrayController.onRefresh();
        waitFor(() -> cards().size() == 1);
        Dialog card = cards().get(0);
        assertEquals("Try Boomerang", ((TextView) card.findViewById(R.id.subtitle)).getText().toString());

        card.findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ModalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CaptureMode.BOOMERANG, main.getCameraHelper().destination);
        assertTrue(UserPrefs.getInstance().prefs.getStringSet("stories_seen_dismiss_cards", null).contains("boomerang_upsell"));

        // Seen once, the card doesn't come back with the next tray.
        MainActivity again = startApp();
        final ReelTrayController tray = ((MainFeedFragment) again.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString())).reelTrayController;
        tray.onRefresh();
        waitFor(() -> !tray.loader.isFetching());
        assertEquals(1, cards().size());
    }
}
