package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A post in the home feed shows its rows; its comment, "..." and add-on buttons open what they name, and its comments' copy buttons copy them. */
@RunWith(RobolectricTestRunner.class)
public class FeedPostRowTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** The view of the given id in the feed's rows, as the feed's adapter makes them (the screen may not reach them). */
    static View find(ListView list, int id) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            View found = list.getAdapter().getView(position, null, list).findViewById(id);
            if (found != null && found.getVisibility() == View.VISIBLE) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void postRowsOpenTheCommentThreadOptionsAndAddonMenu() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // The feed loads its posts from the backend; the first is amy's.
        BackendTestSupport.waitFor(() -> !feed.adapter.feedItems.isEmpty());
        ListView list = feed.getListView();

        TextView author = (TextView) find(list, R.id.row_feed_photo_profile_name);
        assertEquals("amy", author.getText().toString());

        find(list, R.id.ir_row_feed_button_extra).performClick();
        AlertDialog addonMenu = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(addonMenu);
        assertTrue(shadowOf(addonMenu).getItems().length > 0);
        addonMenu.dismiss();

        ((MediaHolder2) find(list, R.id.row_feed_profile_header).getTag()).getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_options));

        find(list, R.id.row_feed_button_comment).performClick();
        final ListView comments = CommentThreadTest.shownThread(activity).getListView();
        CommentThreadTest.waitFor(() -> CommentThreadTest.rowWithText(comments, "alice Lovely view") != null);
        // Each comment's add-on copy button puts the comment on the clipboard.
        CommentThreadTest.rowWithText(comments, "alice Lovely view").findViewById(R.id.ir_comment_extra_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("alice Lovely view", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
