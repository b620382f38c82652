/*
 * Drives the own profile's slide-out menu: openMenu opens the PROFILE tab and taps the action
 * bar's options button, and each test then reads the menu through the latest dialog, whose content
 * view's first child is the menu's ListView. menuRow scans that list's adapter for the row holding
 * a label, and the tests check the user card on top and that tapping rows opens modal screens.
 * openMenu must run before menuRow, since menuRow reads whatever dialog was shown last.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.archive.fragment.ArchiveReelFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The own profile's options button slides out its menu, a row a screen; a tap on a row opens that screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSlideOutMenuTest extends BackendTestSupport {
    /** The row of the shown slide-out menu whose label is this. */
    static View menuRow(String label) {
        // The menu lives in the latest dialog, so this only finds the slide-out menu once openMenu
        // has shown it.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter with no convert view, so rows that are not
            // laid out on screen are found too.
            View row = list.getAdapter().getView(i, null, list);
            if (HashtagFollowButtonTest.withText(row, label) != null) {
                return row;
            }
        }
        // Null when no row holds the label; a caller's performClick on it then throws a
        // NullPointerException.
        return null;
    }

    /** The app started on the PROFILE tab, whose options button slides out the menu. */
    static MainActivity openMenu() {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ArrayList<View> found = new ArrayList<>();
        // The options button is found by its content description, not by an id; found.get(0)
        // throws if the action bar holds no such button.
        main.getActionBarHelper().actionBar.findViewsWithText(found, main.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        return main;
    }

    @Test
    public void menuShowsTheSignedInUsersCardOnTop() {
        MainActivity main = openMenu();
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Row 0 of the adapter is the card that carries the signed-in user's name.
        TextView username = list.getAdapter().getView(0, null, list).findViewById(R.id.menu_username);

        assertEquals(View.VISIBLE, username.getVisibility());
        assertEquals(main.session.getUser().getUsername(), username.getText().toString());
    }

    @Test
    public void onADeviceWithACameraTheCardIsTheUsersNametagWhichOpensTheNametagScreen() {
        // The camera feature is set before openMenu so the menu is built with it; the card's
        // nametag form depends on it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MainActivity main = openMenu();
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View card = list.getAdapter().getView(0, null, list).findViewById(R.id.card_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        // The card's click starts a ModalActivity, and the fragment-name extra of the next started
        // intent names the screen.
        assertEquals("nametag", shadowOf(main).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void archiveRowOpensTheStoryArchive() throws Exception {
        MainActivity main = openMenu();
        // Kept before the tap, because the archive row's click dismisses this dialog, which
        // isShowing checks below.
        Dialog menu = ShadowDialog.getLatestDialog();
        menuRow(main.getString(R.string.archive_title)).performClick();

        assertFalse(menu.isShowing());
        // openedModal builds the activity from the intent the tap started; the archive fragment
        // sits in its main container.
        ModalActivity archive = openedModal(main);
        assertEquals(ArchiveReelFragment.class, archive.getSupportFragmentManager().findFragmentById(R.id.layout_container_main).getClass());
    }
}
