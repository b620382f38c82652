/*
 * Checks a feed post's rows by building them straight from the feed adapter, which reaches rows
 * the screen never lays out. Their buttons are clicked to open dialogs, menus, the comment thread
 * and the hashtag page. The last test first turns a download switch off through the settings flow
 * of the support base class, then copies the caption from the add-on menu of that class's main
 * activity. Dialogs and started activities are read back from Robolectric's shadows. Picking menu
 * rows and reading comment rows reuse helpers from other test classes.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.ui2.SettingsActivity;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.ui.widget.textview.IgTextLayoutView;
import info.greensoft.igplus.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** A post in the home feed shows its rows and its caption; its comment, "..." and add-on buttons open what they name (an add-on row does what it says with a row of its menu turned off in the add-on's settings), and its comments' copy buttons copy them. */
@RunWith(RobolectricTestRunner.class)
public class FeedPostRowTest extends SettingsTestSupport {
    /** The view of the given id in the feed's rows, as the feed's adapter makes them (the screen may not reach them). */
    static View find(ListView list, int id) {
        // A new view is built for each position with no recycled view. The first visible match
        // wins, and hidden copies of the id in earlier rows are skipped.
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
        // Only a non-empty item list is required; the menu's rows are not checked by name.
        assertTrue(shadowOf(addonMenu).getItems().length > 0);
        // Dismissed so that the next dialog lookup finds the options menu, not this one.
        addonMenu.dismiss();

        ((FeedProfileHeaderHolder) find(list, R.id.row_feed_profile_header).getTag()).getMoreButton().performClick();
        // Picking the report row only has to succeed; nothing later checks what it did.
        PostOptionsMenuTest.pick(activity.getString(R.string.report_options));

        find(list, R.id.row_feed_button_comment).performClick();
        final ListView comments = CommentThreadTest.shownThread(activity).getListView();
        CommentThreadTest.waitFor(() -> CommentThreadTest.rowWithText(comments, "alice Lovely view") != null);
        // Each comment's add-on copy button puts the comment on the clipboard.
        CommentThreadTest.rowWithText(comments, "alice Lovely view").findViewById(R.id.ir_comment_extra_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the row's whole text, the author's name followed by the comment.
        assertEquals("alice Lovely view", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostsCaptionShowsUnderItAndATapOnItsHashtagOpensTheHashtagsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feedback content view's parent is the row tagged with the caption holder.
        View feedback = (View) CommentThreadTest.feedPostsView(activity, "201_101", R.id.row_feed_media_feedback_content).getParent();
        IgTextLayoutView caption = ((NoticeViewHolder) feedback.getTag()).captionView;
        assertEquals(View.VISIBLE, caption.getVisibility());
        Layout text = caption.getTextLayout();
        assertEquals("amy Golden hour #sunset #sunday", text.getText().toString());

        // Two characters into the hashtag, past the # sign, so the touch lands inside the
        // hashtag's span and not on its edge.
        int at = text.getText().toString().indexOf("#sunset") + 2;
        // x is that character's horizontal offset plus the left padding; y is one pixel above its
        // line's baseline, inside the glyphs.
        float x = caption.getPaddingLeft() + text.getPrimaryHorizontal(at);
        float y = caption.getPaddingTop() + text.getLineBaseline(text.getLineForOffset(at)) - 1;
        // A down and an up at the same point, both stamped zero, form a tap on the span.
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.ui.HashtagFeedFragment", opened.getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
        // The page opened gets the tag's name without the # sign.
        assertEquals("sunset", ((com.dalnera.model.hashtag.Hashtag) opened.getBundleExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getParcelable("hashtag")).name);
    }

    @Test
    public void aPostsCommentCountShowsUnderIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feedback = (View) CommentThreadTest.feedPostsView(activity, "201_101", R.id.row_feed_media_feedback_content).getParent();
        TextView comments = ((NoticeViewHolder) feedback.getTag()).commentsView;
        assertNotNull(comments);
        assertEquals(View.VISIBLE, comments.getVisibility());
        // The text is built from the post's comment count, two here.
        assertEquals("View all 2 comments", comments.getText().toString());
    }

    @Test
    public void theAddonMenusCopyPostDescriptionCopiesThePostsCaptionWithDownloadsOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "Download posts" turned off in the add-on's settings: the menu is Repost, then Copy post description.
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.addon_settings)).performClick();
        // The settings screen starts the add-on settings activity; that activity is built from the
        // captured intent so its switches can be clicked.
        Activity addon = Robolectric.buildActivity(SettingsActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity()).setup().get();
        // The switches list is the first child of the content frame.
        ListView switches = (ListView) ((ViewGroup) addon.findViewById(android.R.id.content)).getChildAt(0);
        row(switches, addon.getString(R.string.ir_setting_download_feed_media)).findViewById(R.id.ir_switch_button).performClick();
        // The feed comes from the main activity held by the settings support base class.
        MainActivity activity = this.main;
        CommentThreadTest.feedPostsView(activity, "201_101", R.id.ir_row_feed_button_extra).performClick();
        // The row is found by its label, not its position, since which rows the menu has depends
        // on the switch just turned off.
        PostOptionsMenuTest.pick(activity.getString(R.string.ir_copy_post_description));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the caption text is copied, without the author's name that the caption view shows
        // in front of it.
        assertEquals("Golden hour #sunset #sunday", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
