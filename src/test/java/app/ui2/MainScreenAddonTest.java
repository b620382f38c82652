/*
 * Launches the main screen under Robolectric and checks what the add-on adds to it: the remote
 * "News" dialog and its upgrade button, the bottom trial banner and its show rule, and the launch
 * counter behind the rate reminder. Each test first resets the add-on's shared state through
 * AddonTestSupport.setUp. Every launch through start() asks the server for the remote dialog, and
 * that dialog arrives asynchronously. For that reason start() counts launches, and tearDown waits
 * until that many "News" dialogs have been shown.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;

import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The add-on's jobs that run from the main screen's hooks. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAddonTest {
    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    /**
     * Number of main screens launched by the current test. JUnit makes a fresh test instance for
     * each test method, so this starts at zero every time.
     */
    private int started;

    /** Starts the main screen, which asks the add-on's server for its remote dialog. */
    private MainActivity start() {
        started++;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Each started screen's remote dialog lands within its own test, not in the next one's set-up. */
    @After
    public void tearDown() throws Exception {
        // Counts every shown dialog titled "News", not only the latest one, and waits until there
        // are at least as many as there were launches. For example, the banner test launches
        // twice, so it needs two. String.valueOf turns a null title into "null", so untitled
        // dialogs never match.
        AddonTestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> "News".equals(String.valueOf(shadowOf(dialog).getTitle()))).count() >= started);
    }

    /**
     * Polls until the newest dialog is both showing and titled as asked, then returns that same
     * newest dialog cast to AlertDialog.
     */
    private static AlertDialog waitForDialog(String title) throws InterruptedException {
        AddonTestSupport.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString());
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void remoteDialogIsShownWithItsButtons() throws Exception {
        MainActivity activity = start();
        AlertDialog dialog = waitForDialog("News");
        assertEquals("Read more", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Upgrade", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The neutral "Upgrade" button starts the upgrade screen from a posted handler. Idling the
        // main looper runs that handler before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpgradeToPremiumActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("NEWS", upgrade.getStringExtra("offCode"));
    }

    @Test
    public void bannerCountsTheTrialDownThenAsksForTheUpgrade() {
        MainActivity activity = start();
        TextView text = activity.findViewById(R.id.ir_bottom_banner_remain_time);
        assertEquals(View.VISIBLE, activity.bottomBannerView.getVisibility());
        // A fresh install starts a two-hour trial, so a few seconds after setup the text reads
        // "01:59:5x". The full text is passed as the failure message.
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("Trial time left: 01:59:5"));

        // Moving the installation time three hours back puts it past the two-hour trial. A second
        // screen is then started so that it renders in the expired state.
        TrialManager.setInstallationTime(System.currentTimeMillis() - 3 * 3600 * 1000L);
        activity = start();
        text = activity.findViewById(R.id.ir_bottom_banner_remain_time);
        assertEquals("Your trial has ended. Tap to upgrade.", text.getText().toString());
        // On an expired trial, tapping the banner starts the upgrade screen for a result, not with
        // a plain start.
        activity.bottomBannerView.performClick();
        assertEquals(UpgradeToPremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void bannerRuleNeverHidesIt() {
        // The "NEVER" show rule takes the banner out of the layout entirely (GONE), not just hides
        // it.
        AppSettings.setBottomBannerShowRule("NEVER");
        MainActivity activity = start();
        assertEquals(View.GONE, activity.bottomBannerView.getVisibility());
    }

    @Test
    public void rateReminderCountsLaunchesAndWaitsForPremium() {
        // Each launch raises the counter by one, so 9 becomes 11 after two launches. The reminder
        // is not due after the first launch and is due after the second.
        AppSettings.setLaunchCounter(9);
        start();
        assertFalse(AppSettings.shouldShowRateReminder());
        start();
        assertEquals(11, AppSettings.getLaunchCounter());
        assertTrue(AppSettings.shouldShowRateReminder());
        // Shown to premium users only, and the licence stand-in grants no premium.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without a title return null here, so null is compared as is rather than
            // calling toString on it.
            CharSequence title = shadowOf(dialog).getTitle();
            assertFalse("Enjoying the app?".equals(title == null ? null : title.toString()));
        }
    }
}
