package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/** A post's comment button in the home feed opens its thread: the comments load from the backend, a like flips and a new comment posts; one's own comment, long-pressed, is selected and the thread's selection bar deletes it; opened from the scrolled feed, the thread shows its bar, and back closes it over the feed. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /**
     * Polls for up to 30 seconds of wall time. Each pass runs 10 ms of the main looper's queued
     * work, then sleeps 10 ms on the test thread so work on other threads can finish. A condition
     * that throws ends the wait at once with that exception.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is called once more after the loop, so one that turns true right at the
        // deadline still passes, and one that never does fails the test instead of returning
        // quietly.
        assertTrue(condition.call());
    }

    /** The comment thread that the activity shows as a bottom sheet. */
    static CommentThreadFragment shownThread(MainActivity activity) {
        // A click's fragment transaction is committed to run later on the main looper; idling
        // first runs it, so the fragment manager lists the thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the activity's top-level fragments are searched, and the first
        // CommentThreadFragment among them is returned; child fragments are not looked at.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommentThreadFragment) {
                return (CommentThreadFragment) fragment;
            }
        }
        // Reached when no comment thread is among the fragments, even after the idle above.
        throw new AssertionError("no comment thread shown");
    }

    /** The comment row showing the text, as the thread's adapter makes it (the screen may not reach it). */
    static View rowWithText(ListView list, String text) {
        // Every position is built with a null convertView, so each call inflates and binds a new
        // row, detached from the list. A search costs one new row per item, and a match is still
        // found past the screen's foot.
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            TextView body = row.findViewById(R.id.row_comment_textview);
            // Caption and toggle rows have no comment text view, so body is null there and they
            // are skipped. The text must match whole: user name, a space, then the comment.
            if (body != null && body.getText().toString().equals(text)) {
                return row;
            }
        }
        // Null means no row shows the text yet; waitFor callers poll on that.
        return null;
    }

    /** The view of this id in the home feed's rows of the post of the given id, as the feed loads it from the backend. */
    public static View feedPostsView(MainActivity activity, String mediaId, int viewId) throws Exception {
        // The feed fragment is looked up by the FEED tab's name, used as its tag.
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // The feed's first items must be in its adapter before any of its rows can be searched.
        BackendTestSupport.waitFor(() -> !feed.adapter.feedItems.isEmpty());
        ListView list = feed.getListView();
        View found = null;
        // The loop stops once found is set. It also goes on past a post's row that lacks the view,
        // since found stays null there.
        for (int position = 0; found == null && position < list.getAdapter().getCount(); position++) {
            Object row = list.getAdapter().getItem(position);
            // Adapter items can be FeedItems that wrap a post or bare Media. Any other kind of
            // item counts as no post.
            Media media = row instanceof FeedItem ? ((FeedItem) row).getMedia() : row instanceof Media ? (Media) row : null;
            // Only rows of the matching post are inflated; findViewById returns null if that row
            // has no view of the id.
            found = media != null && mediaId.equals(media.getId()) ? list.getAdapter().getView(position, null, list).findViewById(viewId) : null;
        }
        return found;
    }

    /** A tap on the comment button of the home feed's post of the given id opens its thread. */
    static CommentThreadFragment openFeedPostsThread(MainActivity activity, String mediaId) throws Exception {
        // A null result from feedPostsView fails here with a NullPointerException, when the post
        // or its button is not in the feed.
        feedPostsView(activity, mediaId, R.id.row_feed_button_comment).performClick();
        return shownThread(activity);
    }

    /** The thread of a post that the test makes (HashtagPageTest), opened as the post's comment button opens it. */
    static CommentThreadFragment openThread(MainActivity activity, String mediaId, User owner) {
        // The feed fragment is passed twice into the composer config below; the post made here is
        // never looked up in the feed's list.
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // A bare FeedItem whose media shares its id. The owner is set on both the item and its
        // media, so either can be read as the post's author.
        FeedItem item = new FeedItem();
        item.id = mediaId;
        item.media = new Media();
        item.media.id = mediaId;
        item.media.user = item.user = owner;
        // The binder and the listener are built by hand for the post made above.
        ComposerButtonBinder binder = new ComposerButtonBinder(activity, activity.session, new ComposerConfig(feed, activity.session, feed));
        // The listener is clicked directly with a null view, so no view in the feed is needed for
        // this post.
        new ComposerButtonClickListener(binder, item, new CarouselState(item)).onClick(null);
        return shownThread(activity);
    }

    @Test
    public void opensLoadsLikesAndPosts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadFragment thread = openFeedPostsThread(activity, "201_101");
        final ListView list = thread.getListView();
        // Both must hold: the ranking state has left NOT_SET and the adapter shows a loaded row.
        // Acting on rows before both could race the thread's own load.
        waitFor(() -> thread.commentAdapter.rankingState.sortOrder != SortOrder.NOT_SET && rowWithText(list, "alice Lovely view") != null);
        assertNotNull(rowWithText(list, "amy Golden hour #sunset #sunday"));

        // The count reads 3 likes before the tap and 4 after it, so one tap raises it by exactly
        // one.
        assertEquals("3 likes", ((TextView) rowWithText(list, "alice Lovely view").findViewById(R.id.row_comment_like_count)).getText().toString());
        rowWithText(list, "alice Lovely view").findViewById(R.id.row_comment_like_button_click_area).performClick();
        // The thread's media holds the comment store the adapter reads. Index 0 is checked to be
        // c1, so a reordering would fail here instead of checking the wrong comment.
        Comment liked = thread.media.commentStore.getComments().get(0);
        assertEquals("c1", liked.getCommentId());
        assertTrue(liked.liked);
        assertEquals(4, liked.likeCount);
        // The row is built again because the earlier one was bound before the like; the button's
        // selected state and the new count show only on a fresh row.
        View likedRow = rowWithText(list, "alice Lovely view");
        assertTrue(likedRow.findViewById(R.id.row_comment_like_button).isSelected());
        assertEquals("4 likes", ((TextView) likedRow.findViewById(R.id.row_comment_like_count)).getText().toString());
        // The like count opens the people who liked the comment.
        likedRow.findViewById(R.id.row_comment_like_count).performClick();
        // The likers open in a modal activity, and its first fragment's view is a list. The wait
        // covers the likers' load.
        final ListView likers = (ListView) BackendTestSupport.openedModal(activity).getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> likers.getAdapter().getCount() == 1 && "bob".equals(likers.getAdapter().getItem(0)));

        // The post button reads the thread's edit field, so the text is set before the click.
        View root = thread.getView();
        ((TextView) root.findViewById(R.id.layout_comment_thread_edittext)).setText("Nice");
        root.findViewById(R.id.layout_comment_thread_post_button).performClick();
        final Media media = thread.media;
        // The new comment lands third, after the two loaded ones. The wait lasts until it carries
        // the id c3.
        waitFor(() -> "c3".equals(media.commentStore.getComments().get(2).id));
        assertEquals("Nice", media.commentStore.getComments().get(2).text);
        // Rows show the poster's user name before the text, so one's own comment is matched
        // through the session user's name.
        String mine = activity.session.getUser().getUsername() + " Nice";
        waitFor(() -> rowWithText(list, mine) != null);
    }

    @Test
    public void longPressingOnesOwnCommentShowsTheSelectionBarWhoseDeleteSendsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadFragment thread = openFeedPostsThread(activity, "201_101");
        ListView list = thread.getListView();
        waitFor(() -> thread.commentAdapter.rankingState.sortOrder != SortOrder.NOT_SET && rowWithText(list, "alice Lovely view") != null);
        ((TextView) thread.getView().findViewById(R.id.layout_comment_thread_edittext)).setText("Nice");
        // A comment of one's own is posted first, since only such a comment is deleted here.
        thread.getView().findViewById(R.id.layout_comment_thread_post_button).performClick();
        String mine = activity.session.getUser().getUsername() + " Nice";
        // The wait also needs the store to no longer flag the new comment as pending, so the
        // long-press below acts on the posted comment.
        waitFor(() -> rowWithText(list, mine) != null && !thread.media.commentStore.getComments().get(2).pending);

        View row = rowWithText(list, mine);
        // Only an ACTION_DOWN is sent, and no UP follows. Running a full second of the looper then
        // passes the long-press timeout, so the row's long-press fires and selects it.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ArrayList<View> delete = new ArrayList<>();
        // The delete action is matched by its content description, not its text, among the
        // activity's action bar views.
        activity.getActionBarView().findViewsWithText(delete, activity.getString(R.string.delete_comment), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        delete.get(0).performClick();
        // Each sent entry starts with the method and path. The wait needs a bulk delete for this
        // post whose entry names c3.
        waitFor(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/201_101/comment/bulk_delete ") && sent.contains("c3")));
        // The comment must also leave the store the adapter reads, not just be sent.
        waitFor(() -> thread.media.commentStore.getComments().stream().noneMatch(comment -> "c3".equals(comment.id)));
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void commentsOpenedFromTheScrolledFeedShowTheirBarAndBackByKeyOrArrowLeavesTheFeedWhereItWas() throws Exception {
        // A finger's window is in touch mode, where the feed's list keeps its place as its rows change.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scroll and the positions read below only make sense once the feed's first items are
        // in its adapter.
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        waitFor(() -> !feed.adapter.feedItems.isEmpty());
        // A finger scrolls the feed, which slides the bar away, until amy's comment icon is clear of the list's foot.
        View window = activity.getWindow().getDecorView();
        // The drag goes through the window's decor view, so the touches take the window's real
        // dispatch path, where the scroll also slides the bar.
        BackendTestSupport.fingerDrag(window, 200, 560, 160);
        ListView list = feed.getListView();
        // The first visible position and its row's top together pin the scroll place; both are
        // compared after each close.
        int first = list.getFirstVisiblePosition();
        int top = list.getChildAt(0).getTop();
        ActionBarHelper bar = ActionBarHelper.from(activity);
        // A negative translation shows the bar slid up off the top as the feed scrolled.
        assertTrue(bar.container.getTranslationY() < 0);
        // The open and close run twice, first closing by the back key, then by a tap on the bar's
        // back arrow. The second pass starts where the first left off, so it also checks the bar
        // and the scroll place that the first close left.
        for (boolean byKey : new boolean[] {true, false}) {
            // findViewById on the list returns the first comment button in its laid-out rows.
            BackendTestSupport.fingerTap(list.findViewById(R.id.row_feed_button_comment));
            shownThread(activity);
            int[] arrow = new int[2];
            // The arrow's y in the window must not be negative. isShown alone would also pass with
            // the bar still slid off the top.
            bar.backButton.getLocationInWindow(arrow);
            assertTrue(bar.backButton.isShown() && arrow[1] >= 0);
            assertEquals(activity.getString(R.string.comments), ((TextView) bar.actionBar.findViewById(R.id.action_bar_textview_title)).getText().toString());
            if (byKey) {
                // Both a down and an up are sent, as a real key press does; an activity handles
                // back on the key's up.
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                // The second pass closes by a finger tap on the bar's back arrow instead.
                BackendTestSupport.fingerTap(bar.backButton);
            }
            // Runs the fragment removal that back queued, before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            // The activity stays open while the thread is gone, so back closed only the sheet.
            assertFalse(activity.isFinishing());
            assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof CommentThreadFragment));
            // An unchanged position and row top show the feed kept its scroll place behind the
            // thread.
            assertEquals(first, list.getFirstVisiblePosition());
            assertEquals(top, list.getChildAt(0).getTop());
        }
    }
}
