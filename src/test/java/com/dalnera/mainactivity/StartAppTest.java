package com.dalnera.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import addonserver.AddonServer;
import app.stub.BackendStandIn;
import app.ui.ActionBarHelper;
import app.ui.MainFeedFragment;
import app.ui.TabType;
import app.ui2.PhoneVerificationActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher comes up with its tabs, switches between them, and its screen is saved as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartAppTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void startsWithItsTabsAndSavesTheScreen() throws Exception {
        // An AddonServer is started here only when no add-on URL was given from outside, and its
        // base URL is published as a system property before the activity is built.
        if (System.getProperty("addon.api.url") == null) {
            System.setProperty("addon.api.url", new AddonServer(0, Paths.get("stubs/server/addonserver")).baseUrl());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        // There is one button per TabType value, and later clicks index the bar by ordinal, so the
        // buttons must follow the enum's order.
        assertEquals(TabType.values().length, tabBar.getChildCount());
        assertEquals(TabType.FEED, activity.getCurrentTab());
        // Each tab's label keeps to one line, and its button lies inside the window.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView button = (TextView) tabBar.getChildAt(i);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertEquals(1, button.getLineCount());
            // at[1] is the button's top in window coordinates; top plus height must not pass the
            // decor view's height.
            assertTrue(at[1] + button.getHeight() <= activity.getWindow().getDecorView().getHeight());
        }
        // The feed's long-video banner, once its videos load, hangs under the bar on HOME only.
        ViewGroup bar = ActionBarHelper.from(activity).container;
        // The banner is taken as the last child of the action bar's container.
        TextView banner = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        // Polls for up to 3 s, idling the looper and sleeping 20 ms a round, until the banner has
        // any text; the loop ends either way, and its text is not asserted here.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && banner.length() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        tabBar.getChildAt(TabType.PROFILE.ordinal()).performClick();
        assertEquals(TabType.PROFILE, activity.getCurrentTab());
        assertTrue(tabBar.getChildAt(TabType.PROFILE.ordinal()).isSelected());
        assertFalse(banner.isShown());

        // Back on the home feed: its posts load from the backend stand-in before the screen is saved.
        tabBar.getChildAt(TabType.FEED.ordinal()).performClick();
        View root = activity.getWindow().getDecorView();
        // Idles for the full 3 s with no exit condition, giving the home feed's posts time to load
        // before the screen is drawn.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Re-measures and lays out the decor view at its current size, so the draw uses positions
        // after the loads rather than the earlier layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output path comes from the screenshot property and defaults to target/start.png; for
        // PNG the quality value 100 is ignored.
        File out = new File(System.getProperty("screenshot", "target/start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);

        // The feed's rows begin under the long-video banner, which shows a video's title again, and the caboose peeks at the
        // list's foot with its separator and header alone.
        banner = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("me Morning ride ", banner.getText().toString());
        assertTrue(banner.isShown());
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        int[] bannerAt = new int[2], trayAt = new int[2];
        banner.getLocationOnScreen(bannerAt);
        // Child 1 of the feed list is compared; its top must be at or below the banner's bottom,
        // both in screen coordinates.
        feed.getListView().getChildAt(1).getLocationOnScreen(trayAt);
        assertTrue(trayAt[1] >= bannerAt[1] + banner.getHeight());
        ViewGroup caboose = (ViewGroup) ((ViewGroup) feed.getView().findViewById(R.id.feed_list_footer)).getChildAt(0);
        assertEquals(View.VISIBLE, caboose.getVisibility());
        // The footer's inner group must be exactly as tall as its first two children together, so
        // no other child takes space.
        assertEquals(caboose.getChildAt(0).getHeight() + caboose.getChildAt(1).getHeight(), caboose.getHeight());
    }

    @Test
    public void launcherGoesThroughTheAddonGateFirst() {
        // Unlike the plain build in the other test, a MAIN plus LAUNCHER intent must make the
        // activity finish and start phone verification as its next activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(PhoneVerificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
