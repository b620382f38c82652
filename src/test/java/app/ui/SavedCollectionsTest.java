package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The save button of the viewer's profile opens the saved collections, loaded from the backend; a tapped one shows its posts. */
@RunWith(RobolectricTestRunner.class)
public class SavedCollectionsTest extends BackendTestSupport {
    @Test
    public void profileSaveButtonOpensTheSavedCollectionsAndOneShowsItsPosts() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView profile = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        waitFor(() -> {
            profile.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            profile.layout(0, 0, 1080, 1920);
            return profile.findViewById(R.id.layout_button_group_view_switcher_button_save) != null;
        });
        shadowOf(main).clearNextStartedActivities();
        profile.findViewById(R.id.layout_button_group_view_switcher_button_save).performClick();

        ModalActivity modal = openedModal(main);
        SavedCollectionsListFragment screen = (SavedCollectionsListFragment) modal.getSupportFragmentManager().getFragments().get(0);
        ListView list = screen.getListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && !screen.presenter.isLoading());
        assertTrue(backend.standIn.requests.contains("GET /api/v1/collections/list/"));
        View cell = list.getAdapter().getView(1, null, list);
        assertEquals("Recipes", ((TextView) cell.findViewById(R.id.saved_collection_name)).getText().toString());

        // A tap on a collection opens its posts.
        shadowOf(modal).clearNextStartedActivities();
        ((View) cell).performClick();
        CollectionFeedFragment feed = (CollectionFeedFragment) openedModal(modal).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> feed.getListView().getAdapter() != null && feed.getListView().getAdapter().getCount() == 2);
        View post = feed.getListView().getAdapter().getView(0, null, feed.getListView());
        assertEquals("ben", ((TextView) post.findViewById(R.id.saved_collection_name)).getText().toString());
    }
}
