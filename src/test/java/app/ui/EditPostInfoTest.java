package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** An own post's options offer "Edit": its edit screen saves the new caption, and people tagged there, to the backend and the post shows them. */
@RunWith(RobolectricTestRunner.class)
public class EditPostInfoTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    // The feed's own post (user "me"), its options' Edit, and the edit screen that opens over the tabs.
    static EditMediaInfoFragment openOwnPostsEditScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        BackendTestSupport.waitFor(() -> !feed.adapter.feedItems.isEmpty());
        ListView list = feed.getListView();
        MediaHolder2 own = null;
        for (int position = 0; own == null && position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            TextView name = row.findViewById(R.id.row_feed_photo_profile_name);
            if (name != null && "me".contentEquals(name.getText())) {
                own = (MediaHolder2) row.findViewById(R.id.row_feed_profile_header).getTag();
            }
        }

        own.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.edit));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        return (EditMediaInfoFragment) modal.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void ownPostsEditScreenSavesItsCaption() throws Exception {
        EditMediaInfoFragment edit = openOwnPostsEditScreen();
        edit.captionView.setText("Quiet morning");
        edit.saveButton.performClick();
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/207_1/edit_media ") && sent.contains("Quiet+morning")));
        CommentThreadTest.waitFor(() -> edit.media.caption != null);
        assertEquals("Quiet morning", edit.media.caption.text);
    }

    // Tag People of the edit screen's tagging dialog: the typed username is found by the user search, sent as a people
    // tag with the edit, and the post shows it once saved.
    @Test
    public void tagPeopleSendsTheFoundUserWithTheEdit() throws Exception {
        EditMediaInfoFragment edit = openOwnPostsEditScreen();
        edit.tagPeopleView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_people).performClick();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        prompt.findViewsWithText(found, edit.getString(R.string.done), View.FIND_VIEWS_WITH_TEXT);
        ((EditText) ((ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0)).getFocusables(View.FOCUS_FORWARD).get(0)).setText("amy");
        found.get(0).performClick();
        CommentThreadTest.waitFor(() -> !edit.peopleTags.isEmpty());
        edit.saveButton.performClick();
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/207_1/edit_media ") && sent.contains("usertags") && sent.contains("201")));
        CommentThreadTest.waitFor(() -> edit.media.getTagsList().stream().anyMatch(tag -> "amy".equals(((User) tag).getUsername())));
    }
}
