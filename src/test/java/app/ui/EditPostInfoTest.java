package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

/** An own post's options offer "Edit": its edit screen saves the new caption, the people tagged there, and its header's place and partner, to the backend and the post shows them. */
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
        answerUsernamePrompt(edit, "amy");
        CommentThreadTest.waitFor(() -> "People: amy".contentEquals(edit.peopleTagsView.getText()));
        edit.saveButton.performClick();
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/207_1/edit_media ") && sent.contains("usertags") && sent.contains("201")));
        CommentThreadTest.waitFor(() -> edit.media.getTagsList().stream().anyMatch(tag -> "amy".equals(((User) tag).getUsername())));
    }

    // The label under the username, once laid out: "Add location" opens the place search, whose place the label then
    // names; "Tag business partner" asks for the partner's username, whom the label then names; the save sends both.
    @Test
    public void headerLabelsPlaceAndPartnerGoWithTheEdit() throws Exception {
        EditMediaInfoFragment edit = openOwnPostsEditScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
        CommentThreadTest.waitFor(() -> edit.getHeaderLabel().getVisibility() == View.VISIBLE);
        assertEquals("Add location \u00b7 Tag business partner", edit.getHeaderLabel().getText().toString());
        span(edit, LocationSpan.class).onClick(edit.getHeaderLabel());
        FragmentActivity modal = edit.getActivity();
        shadowOf(Looper.getMainLooper()).idle();
        PlaceSearchFragment search = (PlaceSearchFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        ListView places = search.getView().findViewById(R.id.search_results_list);
        CommentThreadTest.waitFor(() -> places.getAdapter().getCount() >= 2);
        places.measure(0, 0);
        places.layout(0, 0, 1080, 1920);
        places.getChildAt(0).findViewById(R.id.row_places_container).performClick();
        CommentThreadTest.waitFor(() -> edit.isResumed() && edit.getHeaderLabel().getText().toString().startsWith("Central Park \u00b7 "));

        span(edit, BrandedContentSpan.class).onClick(edit.getHeaderLabel());
        answerUsernamePrompt(edit, "amy");
        CommentThreadTest.waitFor(() -> "Central Park \u00b7 Paid partnership with amy".equals(edit.getHeaderLabel().getText().toString()));
        edit.saveButton.performClick();
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/207_1/edit_media ")
                && sent.contains("Central+Park") && sent.contains("sponsor_tags") && sent.contains("201")));
        CommentThreadTest.waitFor(() -> edit.media.venue != null && "3001".equals(edit.media.venue.getId()));
    }

    private static <T> T span(EditMediaInfoFragment edit, Class<T> kind) {
        Spanned label = (Spanned) edit.getHeaderLabel().getText();
        return label.getSpans(0, label.length(), kind)[0];
    }

    // A username typed into the prompt that the edit screen shows, and Done.
    static void answerUsernamePrompt(EditMediaInfoFragment edit, String username) {
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) prompt.getFocusables(View.FOCUS_FORWARD).stream().filter(view -> view instanceof EditText).findFirst().get()).setText(username);
        ArrayList<View> done = new ArrayList<>();
        prompt.findViewsWithText(done, edit.getString(R.string.done), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
    }

    /** The home feed's own post (user "me"): its options' Edit opens the edit screen over the app. */
    static EditMediaInfoFragment openOwnPostsEditScreen(MainActivity activity) throws Exception {
        FeedProfileHeaderHolder own = PostOptionsMenuTest.ownPostsHeader(activity);
        own.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.edit));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        return (EditMediaInfoFragment) modal.getSupportFragmentManager().getFragments().get(0);
    }
}
