/*
 * Finds a video row in the home feed through FeedPostMediaTest's helpers, taps its tags indicator
 * and follows the modal's people list into a profile. The tag list must hold exactly one person,
 * and tapping that row must replace the list in the modal's main container with a profile fragment
 * whose arguments carry the user id.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed video's tags indicator lists the people tagged in it; a tap on one opens their profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTagListTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theVideosTagsOpenTheTaggedPersonsProfile() throws Exception {
        ListView feed = FeedPostMediaTest.openFeed();
        MediaGroupHolder video = (MediaGroupHolder) FeedPostMediaTest.findRow(feed, MediaGroupHolder.class, 2).getTag();
        video.videoIndicator.container.performClick();

        // The feed's context is the activity that started the modal.
        ModalActivity modal = BackendTestSupport.openedModal((android.app.Activity) feed.getContext());
        PeopleTagListFragment tags = (PeopleTagListFragment) modal.getSupportFragmentManager().getFragments().get(0);
        ListView list = tags.getListView();
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter, without waiting for the list to lay it out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ben", ((TextView) row.findViewById(R.id.follow_list_username)).getText().toString());

        row.findViewById(R.id.follow_list_container).performClick();
        // Idling lets the fragment transaction queued by the tap commit before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment profile = modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // The container must now hold a different fragment with arguments, checked before the id
        // is read from them.
        assertTrue(profile != tags && profile.getArguments() != null);
        assertEquals("102", profile.getArguments().getString(ProfileLinkBuilder.EXTRA_USER_ID));
    }
}
