/*
 * Covers the direct inbox's behaviour through the UI. openInbox taps the home action bar's message
 * button, builds the modal from the started intent and polls until threads load. The tests then
 * find rows by id or username, or read the positions of laid-out avatars. They click, long-press
 * or pick menu items, and check started intents, the list's rows and the requests recorded by the
 * test backend. Several tests wait on the backend and idle the main looper before checking the
 * list again.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.stub.BackendStandIn;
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
import org.robolectric.annotation.Config;

/** The home feed's direct button opens the inbox, which lists the threads of direct_v2/inbox/; a tap on one opens it. */
@RunWith(RobolectricTestRunner.class)
public class DirectInboxTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** The inbox, opened by the home feed's direct button, once its threads have loaded. */
    static DirectInboxFragment openInbox() throws Exception {
        // Each call builds a fresh, fully set-up main activity.
        return openInbox(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static DirectInboxFragment openInbox(MainActivity activity) throws Exception {
        ViewGroup bar = ActionBarHelper.from(activity).actionBar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            // String.valueOf turns a missing description into the text "null", so children without
            // one are skipped instead of throwing.
            if (activity.getString(R.string.message).contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) {
                // Every child whose description matches is tapped, not just the first, through the
                // window as a finger would.
                BackendTestSupport.fingerTap(bar.getChildAt(i));
            }
        }
        // The tap's intent is taken off the queue here; if no activity was started it is null.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        // The modal is expected to hold a single fragment, the inbox, at index 0.
        DirectInboxFragment inbox = (DirectInboxFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // Up to 300 polls of 20 ms (about 6 s), idling the main looper so load results are
        // delivered; on timeout the inbox is returned with no threads.
        for (int i = 0; i < 300 && !inbox.inboxController.inboxAdapter.hasThreads(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return inbox;
    }

    /** The first view of the inbox's list with the given id, bound. */
    private static View rowWith(DirectInboxFragment inbox, int id) {
        // Binds every adapter position with a null convertView, so off-screen rows are found too;
        // returns null when no row has the id, and callers dereference the result directly.
        ListView list = ((ThreadListViewList) inbox.inboxController.threadListView).listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    /** The inbox's row of the thread with the given user, bound. */
    static View rowNamed(DirectInboxFragment inbox, String username) {
        ListView list = ((ThreadListViewList) inbox.inboxController.threadListView).listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            TextView name = view.findViewById(R.id.row_inbox_username);
            // contentEquals compares the shown name exactly, case included; rows without a
            // username view are skipped.
            if (name != null && username.contentEquals(name.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Where the pictures of the shown row of this thread lie in its avatar: the front one, then the back one when it shows. */
    private static String pictures(DirectInboxFragment inbox, String title) {
        // Unlike the other helpers, this one walks the list's laid-out children, because positions
        // exist only after layout.
        ListView list = ((ThreadListViewList) inbox.inboxController.threadListView).listView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.row_inbox_username);
            if (name != null && title.contentEquals(name.getText())) {
                ViewGroup avatar = list.getChildAt(i).findViewById(R.id.avatar_container);
                // In the avatar container, child 2 is read as the front picture and child 1 as the
                // back one.
                View front = avatar.getChildAt(2), back = avatar.getChildAt(1);
                // Each picture is written as "left,top-right,bottom"; the back one is appended
                // after a space only when visible. For example, "22,22-56,56 0,0-34,34" is a 34 px
                // front square at the bottom right, over a 34 px back square at the top left.
                return front.getLeft() + "," + front.getTop() + "-" + front.getRight() + "," + front.getBottom()
                        + (back.getVisibility() == View.VISIBLE ? " " + back.getLeft() + "," + back.getTop() + "-" + back.getRight() + "," + back.getBottom() : "");
            }
        }
        return null;
    }

    /** At a phone's size, by fingers through the window. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void theDirectButtonOpensTheInboxWithItsThreads() throws Exception {
        DirectInboxFragment inbox = openInbox();
        // One bar, the inbox's own, lies over its list: the first card starts right under it.
        View ownBar = inbox.mView.findViewById(R.id.action_bar);
        ListView list = ((ThreadListViewList) inbox.inboxController.threadListView).listView;
        // Window coordinates compare the inbox's own bar with the list's second laid-out child;
        // index 1 is the first card.
        int[] bar = new int[2], card = new int[2];
        ownBar.getLocationInWindow(bar);
        list.getChildAt(1).getLocationInWindow(card);
        // The modal's own action bar must be gone, so only the inbox's bar is counted.
        assertEquals(View.GONE, ((ModalActivity) inbox.getActivity()).getActionBarView().getVisibility());
        // The card's top must equal the bar's bottom exactly: no gap or overlap.
        assertEquals(bar[1] + ownBar.getHeight(), card[1]);
        View row = rowNamed(inbox, "ava.lind");
        assertEquals("See you at six?", ((TextView) row.findViewById(R.id.row_inbox_digest)).getText().toString());
        // Tapped through the window like a finger, on the list view showing the username text.
        BackendTestSupport.fingerTap(HashtagFollowButtonTest.withText(list, "ava.lind"));
        Intent thread = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals("direct", thread.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void theInboxTitleSwitchesBetweenTheSignedInAccounts() throws Exception {
        // A second session, for user "7", is created before the inbox opens, so the title spinner
        // can list it.
        SessionFactory.create(RuntimeEnvironment.getApplication(), new User("7", "new.here"), null, true);
        DirectInboxFragment inbox = openInbox();
        Spinner accounts = inbox.mView.findViewById(R.id.spinner);
        int other = 0;
        // Linear scan for the other account; if it is missing the scan runs past the end and
        // throws.
        while (!"new.here".equals(String.valueOf(accounts.getAdapter().getItem(other)))) {
            other++;
        }
        accounts.setSelection(other);
        // Idling delivers the spinner's selection callback, which starts the activity checked
        // below with the chosen user's id.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", shadowOf(inbox.getActivity()).getNextStartedActivity().getStringExtra(SessionFactory.USER_ID_KEY));
    }

    @Test
    public void theInboxPromptsTurnOnButtonOpensNotificationSettingsAndGoesAway() throws Exception {
        DirectInboxFragment inbox = openInbox();
        // The status card is the first bound row that has a primary button.
        View card = rowWith(inbox, R.id.primary_button);
        // The card shows only the buttons its data gives.
        assertEquals(View.GONE, card.findViewById(R.id.button_group).getVisibility());
        TextView turnOn = card.findViewById(R.id.primary_button);
        assertEquals("Turn On", turnOn.getText().toString());
        turnOn.performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(inbox.getActivity()).getNextStartedActivity().getAction());
        // After the click the adapter's status info is null, which takes the card out of the list.
        assertNull(((InboxAdapter) inbox.inboxController.inboxAdapter).getStatusInfo());
    }

    /** The list view in this dialog's view. */
    static ListView dialogList(View view) {
        // Depth-first search over the dialog's view tree; the view itself counts, and null comes
        // back when no list is found.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = dialogList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void aRowsLongPressMenuDeletesTheThread() throws Exception {
        DirectInboxFragment inbox = openInbox();
        // The group's two pictures lie apart: the back one at the avatar's top left, the front one at its bottom right.
        assertEquals("22,22-56,56 0,0-34,34", pictures(inbox, "Weekend hike"));
        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(rowNamed(inbox, "Weekend hike").findViewById(R.id.row_inbox_container).performLongClick());
        ListView menu = dialogList(BackendTestSupport.shownDialog(inbox.getString(R.string.delete)).getWindow().getDecorView());
        int delete = 0;
        // Menu items are compared as CharSequences against the delete label; the scan throws if
        // the label is absent.
        while (!inbox.getString(R.string.delete).contentEquals((CharSequence) menu.getAdapter().getItem(delete))) {
            delete++;
        }
        menu.performItemClick(null, delete, 0);
        // Polls until the deleted row stops binding, idling so the delete's result is applied.
        for (int i = 0; i < 300 && rowNamed(inbox, "Weekend hike") != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(rowNamed(inbox, "Weekend hike"));
        // lea.moss's row is shown in the group's reused one: its one picture fills the avatar within the ring's room.
        assertEquals("4,4-52,52", pictures(inbox, "lea.moss"));
        // Deleting calls the thread's hide endpoint, keyed by the Weekend hike thread's id.
        assertTrue(backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/340282366841710300949128114477310088/hide/"));
    }

    /** The account has inbox filters (its current user says so): the filter button's choices filter the list; a row's menu marks it unread, or flags it. */
    @Test
    public void theFilterButtonFiltersTheThreadsAndARowIsMarkedUnread() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The inbox is opened only after the current user has loaded (full name "Me"), since the
        // filter choices depend on that user.
        BackendTestSupport.waitFor(() -> main.session.getUser().getFullName().equals("Me"));
        DirectInboxFragment inbox = openInbox(main);
        filter(inbox, R.string.filter_threads_starred);
        // ava.lind's thread is not starred at first, so the starred filter hides it.
        assertNull(rowNamed(inbox, "ava.lind"));
        assertTrue(rowNamed(inbox, "Weekend hike").findViewById(R.id.row_inbox_container).performLongClick());
        PostOptionsMenuTest.pick(inbox.getString(R.string.direct_mark_as_unread));
        // After the request is recorded, the test awaits the app's pending requests and idles the
        // looper, so the unread mark is applied before the next filter reads the list.
        BackendTestSupport.waitFor(() -> backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/340282366841710300949128114477310088/mark_unread/"));
        com.dalnera.mainactivity.TestMainApplication.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();

        filter(inbox, R.string.filter_threads_unread);
        assertNull(rowNamed(inbox, "sam.rivers"));
        // Unread now keeps Weekend hike, just marked, and ava.lind, while sam.rivers's thread
        // drops out.
        assertTrue(rowNamed(inbox, "Weekend hike") != null && rowNamed(inbox, "ava.lind") != null);

        // ava.lind's thread flagged from its row's menu joins the starred ones.
        assertTrue(rowNamed(inbox, "ava.lind").findViewById(R.id.row_inbox_container).performLongClick());
        PostOptionsMenuTest.pick(inbox.getString(R.string.direct_star));
        // The sent log keeps a different record form from requests: method, path without the api
        // prefix, then a space before the rest.
        BackendTestSupport.waitFor(() -> backend.standIn.sent.toString().contains("POST direct_v2/threads/340282366841710300949128114477310087/label "));
        com.dalnera.mainactivity.TestMainApplication.awaitRequests();
        shadowOf(Looper.getMainLooper()).idle();
        filter(inbox, R.string.filter_threads_starred);
        assertTrue(rowNamed(inbox, "ava.lind") != null);
    }

    /** The inbox's filter button tapped, and the filter of this label picked. */
    private static void filter(DirectInboxFragment inbox, int label) {
        // The filter button is clicked on a freshly bound, unattached row view, then the label is
        // picked from the menu that opens.
        rowWith(inbox, R.id.filter_button).findViewById(R.id.filter_button).performClick();
        PostOptionsMenuTest.pick(inbox.getString(label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlusButtonStartsAMessageToAPickedRecipient() throws Exception {
        DirectInboxFragment inbox = openInbox();
        java.util.ArrayList<View> plus = new java.util.ArrayList<>();
        // The plus button is found by its content description, not by its text.
        inbox.mView.findViewsWithText(plus, inbox.getString(R.string.action_bar_button_add), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        plus.get(0).performClick();
        Intent opened = shadowOf(inbox.getActivity()).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        DirectThreadToggleFragment picker = (DirectThreadToggleFragment) modal.getSupportFragmentManager().getFragments().get(0);
        ((android.widget.EditText) picker.mView.findViewById(R.id.search_edit_text)).setText("mia");
        ListView people = picker.mView.findViewById(R.id.direct_search_results);
        // Typing "mia" must narrow the picker to exactly one person.
        assertEquals(1, people.getAdapter().getCount());
        people.performItemClick(null, 0, 0);
        // Picking a person only selects them; the action bar's primary button starts the thread.
        modal.getActionBarHelper().primaryButton.performClick();
        Intent thread = shadowOf(modal).getNextStartedActivity();
        assertEquals("direct", thread.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals(java.util.Collections.singletonList("4"),
                thread.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getStringArrayList("DirectThreadFragment.RECIPIENT_IDS"));
        // With no thread of hers yet, a new empty one with mia opens, saying so, and what is typed there goes to it.
        DirectThreadFragment mia = (DirectThreadFragment) Robolectric.buildActivity(ModalActivity.class, thread).setup().get().getSupportFragmentManager().getFragments().get(0);
        // The new thread is created asynchronously, so the test waits until the fragment holds it.
        BackendTestSupport.waitFor(() -> mia.thread != null);
        assertEquals("mia.holt", ((TextView) mia.getView().findViewById(R.id.direct_thread_title)).getText().toString());
        assertTrue(mia.adapter.items.isEmpty() && mia.emptyView.isShown());
        ((ThreadComposer) mia.composer).editText.setText("hi mia");
        ((ThreadComposer) mia.composer).sendButton.performClick();
        // thread_ids is the form-encoded JSON array holding the new thread's id, so the text goes
        // to the thread just opened.
        BackendTestSupport.waitFor(() -> backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("thread_ids=%5B%22" + mia.thread.threadId + "%22%5D")));
    }

    /** The next activity the given one started, once the request before it has answered. */
    private static Intent nextStarted(android.app.Activity from) throws InterruptedException {
        Intent started = null;
        // Polls up to 300 times with 20 ms sleeps, idling the looper; returns null if nothing
        // started in that time.
        for (int i = 0; i < 300 && (started = shadowOf(from).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return started;
    }

    @Test
    public void anUnseenDisappearingPhotoOpensInItsViewerOnce() throws Exception {
        DirectInboxFragment inbox = openInbox();
        rowNamed(inbox, "lea.moss").performClick();
        // The row does not start the viewer at once; nextStarted waits for it.
        Intent opened = nextStarted(inbox.getActivity());
        assertEquals("direct_expiring_media_viewer", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The viewer's intent is built into a transparent modal activity.
        ModalActivity modal = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        DirectExpiringMediaViewerFragment viewer = (DirectExpiringMediaViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("http://127.0.0.1/raven_29003.jpg", viewer.viewer.getImageView().imageView.getUrl());
        assertEquals("lea.moss", viewer.viewer.mainText.getText().toString());

        // Seen once, the row opens the conversation.
        rowNamed(inbox, "lea.moss").performClick();
        // No wait is needed here: the conversation's intent is already queued right after the
        // click.
        assertEquals("direct", shadowOf(inbox.getActivity()).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    /** A disappearing photo whose conversation fails to load offers to try again, which opens it once the backend answers. */
    @Test
    public void aDisappearingPhotoThatFailsToLoadIsTriedAgain() throws Exception {
        DirectInboxFragment inbox = openInbox();
        // Repointing the API base URL makes the load fail, as the dialog check below expects.
        System.setProperty("igplus.api.url", "http://127.0.0.1:9/api/v1/");
        rowNamed(inbox, "lea.moss").performClick();
        // The failure's dialog is read, though the stories tray's card may show after it.
        View dialog = BackendTestSupport.shownDialog("Could not load the photo.").getWindow().getDecorView();
        // The failed load must not start any activity.
        assertNull(shadowOf(inbox.getActivity()).getNextStartedActivity());

        // The base URL is set back before Try again is pressed; pressed first, the retry would
        // fail too.
        System.setProperty("igplus.api.url", backend.standIn.baseUrl());
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.findViewsWithText(found, inbox.getString(R.string.try_again), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals("direct_expiring_media_viewer", nextStarted(inbox.getActivity()).getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }
}
