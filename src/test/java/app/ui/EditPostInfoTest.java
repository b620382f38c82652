package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

/** An own post's options offer "Edit": its edit screen saves the new caption, and the people tagged there, to the backend and the post shows them. */
@RunWith(RobolectricTestRunner.class)
public class EditPostInfoTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void ownPostsEditScreenSavesItsCaption() throws Exception {
        EditMediaInfoFragment edit = openOwnPostsEditScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
        edit.captionView.setText("Quiet morning");
        edit.saveButton.performClick();
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/207_1/edit_media ") && sent.contains("Quiet+morning")));
        CommentThreadTest.waitFor(() -> edit.media.caption != null && "Quiet morning".equals(edit.media.caption.text));
        assertEquals("Quiet morning", edit.media.caption.text);
    }

    // Tag of the edit screen, then Tag people: the typed username is found by the user search, sent as a people tag
    // with the edit, and the post shows it once saved.
    @Test
    public void tagPeopleSendsTheFoundUserWithTheEdit() throws Exception {
        EditMediaInfoFragment edit = openOwnPostsEditScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
        edit.getView().findViewById(R.id.edit_media_tag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_people).performClick();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) prompt.getFocusables(View.FOCUS_FORWARD).stream().filter(view -> view instanceof EditText).findFirst().get()).setText("amy");
        ArrayList<View> done = new ArrayList<>();
        prompt.findViewsWithText(done, edit.getString(R.string.done), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        CommentThreadTest.waitFor(() -> "People: amy".contentEquals(edit.peopleTagsView.getText()));
        edit.saveButton.performClick();
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/207_1/edit_media ") && sent.contains("usertags") && sent.contains("201")));
        CommentThreadTest.waitFor(() -> edit.media.getTagsList().stream().anyMatch(tag -> "amy".equals(((User) tag).getUsername())));
    }

    /** The home feed's own post (user "me"): its options' Edit opens the edit screen over the app. */
    static EditMediaInfoFragment openOwnPostsEditScreen(MainActivity activity) throws Exception {
        MediaHolder2 own = PostOptionsMenuTest.ownPostsHeader(activity);
        own.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.edit));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        return (EditMediaInfoFragment) modal.getSupportFragmentManager().getFragments().get(0);
    }
}
