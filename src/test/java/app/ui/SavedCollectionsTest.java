package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The save button of the viewer's profile opens the saved collections, loaded from the backend; a tapped one shows its posts. */
@RunWith(RobolectricTestRunner.class)
public class SavedCollectionsTest extends BackendTestSupport {
    /**
     * The test is openRecipes itself; its assertions are the checks.
     */
    @Test
    public void profileSaveButtonOpensTheSavedCollectionsAndOneShowsItsPosts() throws Exception {
        openRecipes();
    }

    @Test
    public void aTappedPostShowsTheCollectionAsAFeed() throws Exception {
        // The collection's modal holds its feed fragment first.
        CollectionFeedFragment feed = (CollectionFeedFragment) openRecipes().getSupportFragmentManager().getFragments().get(0);
        ListView list = feed.getListView();
        ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1).findViewById(R.id.image_button).performClick();
        assertTrue(feed.feedAdapter.isFeedMode());
        // One row a post, under the header and over the footer.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void aHiddenPostIsCoveredInTheGrid() throws Exception {
        // Amy's post, hidden from other viewers, keeps its cell in the grid with the covered style.
        CollectionFeedFragment feed = (CollectionFeedFragment) openRecipes().getSupportFragmentManager().getFragments().get(0);
        ListView list = feed.getListView();
        // The same cell, row 1 column 2, is checked here only by its content description.
        View cell = ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1).findViewById(R.id.image_button);
        assertEquals("Sensitive photo in row 1, column 2", cell.getContentDescription().toString());
    }

    @Test
    public void theCollectionsOptionsEditItsName() throws Exception {
        ModalActivity modal = openRecipes();
        ArrayList<View> buttons = new ArrayList<>();
        // The options button is found by content description; the first match is taken as the
        // action bar's.
        modal.getWindow().getDecorView().findViewsWithText(buttons, modal.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Two entries: index 0 edits the collection, index 1 opens the saved posts picker.
        assertEquals(2, menu.getListView().getAdapter().getCount());
        assertEquals("Add to collection", menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu).clickOnItem(0);
        // Idling lets the fragment transaction commit before the container is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CollectionEditFragment edit = (CollectionEditFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("Recipes", edit.nameField.getText().toString());
        edit.nameField.setText("Dinners");
        // The action bar's primary button saves; the rename goes out as a collections edit
        // carrying the new name.
        ActionBarHelper.from(modal).primaryButton.performClick();
        waitFor(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST collections/17841/edit ") && sent.contains("name=Dinners")));
        // Saving returns the container to the collection's feed.
        waitFor(() -> modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof CollectionFeedFragment);
    }

    @Test
    public void theSavedPostsPickerAddsThePickedPostToTheCollection() throws Exception {
        ModalActivity modal = openRecipes();
        ArrayList<View> buttons = new ArrayList<>();
        modal.getWindow().getDecorView().findViewsWithText(buttons, modal.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        // The second entry, "Add to collection", opens the picker.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SavedFeedFragment picker = (SavedFeedFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        ListView grid = picker.getListView();
        // Loaded from feed/saved, the picker's first page has a single grid row.
        waitFor(() -> picker.adapter.loaded && grid.getAdapter().getCount() == 1);
        assertTrue(backend.standIn.requests.contains("GET /api/v1/feed/saved/"));

        // A tap on the second saved post picks it: the title counts it, and Done adds it to the collection.
        ViewGroup row = (ViewGroup) grid.getAdapter().getView(0, null, grid);
        // Child 1 of row 0 is the second saved post, described as "cal".
        assertEquals("cal", row.getChildAt(1).getContentDescription().toString());
        row.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1 selected", ((TextView) modal.findViewById(R.id.action_bar_textview_title)).getText().toString());
        ActionBarHelper.from(modal).primaryButton.performClick();
        // The exact sent string is the URL-encoded form of added_media_ids=["203_103"], the picked
        // post's id.
        waitFor(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.equals("POST collections/17841/edit added_media_ids=%5B%22203_103%22%5D")));
        waitFor(() -> modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof CollectionFeedFragment);
    }

    /** The collection creating screen asks for a name as the list's add button does, creates it and closes. No screen in the build
     * starts it (its starter, SavedCollectionsListFragment2, is still out), so it is started as that starter does. */
    @Test
    public void createCollectionAsksTheNameAndCreatesIt() throws Exception {
        // The activity gets the user id from the IgSessionManager.USER_ID extra; startApp brings
        // the app up and serves as the intent's context.
        Intent start = new Intent(startApp(), com.dalnera.save.activity.CreateCollectionActivity.class).putExtra("IgSessionManager.USER_ID", "1");
        android.app.Activity create = Robolectric.buildActivity(com.dalnera.save.activity.CreateCollectionActivity.class, start).setup().get();
        // The dialog is looked up by the create title string.
        AlertDialog dialog = (AlertDialog) shownDialog(create.getString(R.string.save_home_collection_feed_create_collection));
        assertEquals(create.getString(R.string.save_home_collection_feed_create_collection), shadowOf(dialog).getTitle().toString());
        // The first EditText in the dialog's view tree takes the name.
        com.dalnera.reels.fragment.ViewerTestSupport.find(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("Trips");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Creating both sends the name and finishes the activity, so the two are awaited together.
        waitFor(() -> backend.standIn.sent.contains("POST collections/create name=Trips") && create.isFinishing());
    }

    // From the app's start: the profile's save button, then the "Recipes" collection's posts.
    private ModalActivity openRecipes() throws Exception {
        // The walk starts from a fresh app, then taps the tab bar child at PROFILE's ordinal,
        // taking tab order to follow the enum.
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        // The profile fragment is found by its tab's tag.
        ListView profile = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        // Layout is redone inside the wait because the save button's row appears only once the
        // profile's data arrives.
        waitFor(() -> {
            profile.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            profile.layout(0, 0, 1080, 1920);
            return profile.findViewById(R.id.layout_button_group_view_switcher_button_save) != null;
        });
        // Clearing earlier started activities leaves the save button's activity as the next one.
        shadowOf(main).clearNextStartedActivities();
        profile.findViewById(R.id.layout_button_group_view_switcher_button_save).performClick();

        ModalActivity modal = openedModal(main);
        // The modal's first fragment is the collections list.
        SavedCollectionsListFragment screen = (SavedCollectionsListFragment) modal.getSupportFragmentManager().getFragments().get(0);
        ListView list = screen.getListView();
        // The tab bar's gap, the empty section, then the collections two a row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && !screen.presenter.isLoading());
        // The collections came from the backend's collections list.
        assertTrue(backend.standIn.requests.contains("GET /api/v1/collections/list/"));
        // Position 2 is the first row of collections; child 1 of it is the Recipes cell.
        View cell = ((ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(1);
        assertEquals("Recipes", ((TextView) cell.findViewById(R.id.saved_collection_name)).getText().toString());
        // Recipes has no cover: its cell's colour shows against the screen's background.
        assertNotEquals(((ColorDrawable) modal.getWindow().getDecorView().getBackground()).getColor(), ((ColorDrawable) cell.findViewById(R.id.saved_collection_image).getBackground()).getColor());

        // A tap on a collection opens its posts.
        shadowOf(modal).clearNextStartedActivities();
        ((View) cell).performClick();
        // The tapped collection's modal is taken from the activity its tap started; its first
        // fragment is the collection feed.
        CollectionFeedFragment feed = (CollectionFeedFragment) openedModal(modal).getSupportFragmentManager().getFragments().get(0);
        // Two posts loaded and loading finished before the grid is read.
        waitFor(() -> feed.items.size() == 2 && !feed.isLoading());
        ViewGroup row = (ViewGroup) feed.getListView().getAdapter().getView(1, null, feed.getListView());
        // Row 1 column 1 is Ben's photo, the first cell at adapter position 1.
        assertEquals("Photo by Ben at row 1, column 1", ((ViewGroup) row.getChildAt(0)).getChildAt(0).getContentDescription().toString());
        // Returns the collection's own modal, not the list's, so callers continue inside the
        // collection.
        return (ModalActivity) feed.getActivity();
    }
}
