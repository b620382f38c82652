/*
 * Opens a direct thread's details from its title and checks that a member's row is shown. It then
 * leaves the conversation through the leave row and its confirm dialog. The tall screen qualifier
 * and the explicit layout let every row of the details list exist as a child, where withText can
 * find it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A direct thread's title opens its details: its members, and leaving it once confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ConversationDetailsTest extends BackendTestSupport {
    @Test
    public void threadTitleOpensDetailsThatLeaveTheConversation() throws Exception {
        // The thread comes from DirectThreadTest's helper, with its backend data.
        DirectThreadFragment thread = DirectThreadTest.openThread();
        thread.titleView.performClick();
        // The title's click only records an intent. Robolectric does not launch it, so the modal
        // activity is built from that intent by hand.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(thread.getActivity()).getNextStartedActivity()).setup().get();
        DirectThreadDetailsFragment details = (DirectThreadDetailsFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The details adapter fills once the thread's members load.
        waitFor(() -> details.adapter.getCount() > 0);
        ListView list = details.getListView();
        // The list is measured and laid out by hand, 4000 pixels tall, so its rows become children
        // for withText to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("ava.lind", ((TextView) HashtagFollowButtonTest.withText(list, "ava.lind")).getText().toString());

        // The leave row opens a confirm dialog; idling runs the main looper so the dialog shows.
        HashtagFollowButtonTest.withText(list, modal.getString(R.string.direct_leave_conversation)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is found by its leave text, and a view with the same text inside its
        // window is clicked.
        HashtagFollowButtonTest.withText(shownDialog(modal.getString(R.string.direct_leave)).getWindow().getDecorView(), modal.getString(R.string.direct_leave)).performClick();
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/direct_v2/threads/340282366841710300949128114477310087/leave/"));
    }
}
