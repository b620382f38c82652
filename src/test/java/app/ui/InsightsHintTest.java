/*
 * A session for user 101 is created as a business account, MainActivity is started on it through
 * the user id extra, and the profile tab is selected. The private helper scans every dialog shown
 * so far for one still showing the promo message, since another dialog may lie on top of it or
 * show later. The test then checks that the header row the controller kept as insightsEntry is the
 * very view in the list, and that confirming the dialog dismisses it and shows a popup tip with
 * fixed text.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A business's own profile tells once where its insights are: its dialog's button points a tip at the header's promotions entry. */
@RunWith(RobolectricTestRunner.class)
public class InsightsHintTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void businessProfileDialogPointsTheInsightsTipAtItsEntry() throws Exception {
        // Signed in as amy (user 101), a business account.
        SessionFactory.create(RuntimeEnvironment.getApplication(), new User("101", "amy"), null, true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(SessionFactory.USER_ID_KEY, "101");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        UserDetailFragment profile = (UserDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString());
        String message = activity.getString(R.string.insights_promo_message);
        // The stories tray's camera upsell card may show over it, before or after.
        CommentThreadTest.waitFor(() -> insightsDialog(message) != null);
        Dialog dialog = insightsDialog(message);
        View entry = profile.getListView().findViewById(R.id.row_profile_header_promotions);
        // assertSame checks identity: the controller must hold the view that is actually in the
        // list, or the tip would be anchored to a different view.
        assertSame(entry, profile.headerController.insightsEntry);

        HashtagFollowButtonTest.withText(dialog.getWindow().getDecorView(), activity.getString(R.string.ok)).performClick();
        assertTrue(!dialog.isShowing());
        // The tip is the application's latest popup window, so it is taken to be the one opened by
        // the OK click.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("Find your insights here", ((TextView) tip.getContentView()).getText().toString());
    }

    /**
     * Returns the first shown dialog that is still showing and holds a view with the message, or
     * null when none does, which keeps waitFor polling.
     */
    private static Dialog insightsDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && HashtagFollowButtonTest.withText(dialog.getWindow().getDecorView(), message) != null) {
                return dialog;
            }
        }
        return null;
    }
}
