/*
 * Walks the own profile's school tag into the intro, joins, and lands in the school directory.
 * From there it types a query and checks the search request and the member rows it lists. The
 * static openDirectory helpers return the loaded directory so other tests can start from it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The own profile's school tag opens the school; joining it opens its directory, whose tab lists the members; typed text searches the school's members. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDirectoryTest extends BackendTestSupport {
    @Test
    public void joiningOpensTheDirectoryWhoseSearchFindsMembers() throws Exception {
        SchoolDirectoryFragment directory = openDirectory();

        // Setting the text starts the member search; the wait below holds until its results
        // arrive.
        directory.typeaheadHeader.searchEditText.setText("am");
        waitFor(() -> directory.resultsAdapter.items.size() == 2);
        assertTrue(this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST school/search/user ") && s.contains("query=am")));
        ListView list = directory.getListView();
        // A ListView builds no child rows until measured and laid out; exact 1080x1920 specs give
        // it room for the results.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        boolean found = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.row_school_user_username);
            // Rows without the username view give null and are skipped; |= keeps found true once
            // any row matches.
            found |= name != null && "amir.s".equals(name.getText().toString());
        }
        assertTrue(found);
    }

    /** The school tag in the viewer's own bio (the PROFILE tab) opens the school's intro; joining opens its directory, whose members' tab loads. */
    static SchoolDirectoryFragment openDirectory() throws Exception {
        return openDirectory(startApp());
    }

    static SchoolDirectoryFragment openDirectory(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView own = ((UserDetailFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        // A one-element array lets the lambda hand back the found view, since captured locals must
        // be effectively final.
        TextView[] schoolTag = new TextView[1];
        waitFor(() -> {
            // Re-laid out on each poll, because the bio's rows appear only after the profile
            // loads.
            own.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            own.layout(0, 0, 1080, 1920);
            schoolTag[0] = (TextView) HashtagFollowButtonTest.withText(own, "Lincoln High School");
            return schoolTag[0] != null;
        });
        schoolTag[0].performClick();
        ModalActivity introModal = openedModal(main);
        AddSchoolIntroFragment intro = (AddSchoolIntroFragment) introModal.getSupportFragmentManager().getFragments().get(0);
        // The secondary button shows once the intro has loaded; tapping it joins and closes the
        // intro.
        waitFor(() -> intro.secondaryButton.getVisibility() == View.VISIBLE);
        intro.secondaryButton.performClick();
        waitFor(() -> introModal.isFinishing());

        // The directory modal is started from the intro activity, so it is read from there after
        // the intro finishes.
        ModalActivity modal = openedModal(introModal);
        SchoolDirectoryFragment directory = (SchoolDirectoryFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // Waits for the pager, its first child fragment, and three members loaded in that tab.
        waitFor(() -> directory.directoryController.pagerAdapter != null && directory.getChildFragmentManager().getFragments().size() > 0
                && ((SchoolDirectoryUserFragment) directory.getChildFragmentManager().getFragments().get(0)).searchAdapter.items.size() == 3);
        // The first tab is titled with the school's name.
        assertEquals("Lincoln High School", directory.directoryController.mFixedTabBar.tabs.get(0).getText().toString());
        return directory;
    }
}
