/*
 * Opens a business profile in a modal activity through the base's startApp and openAmysProfile
 * helpers, and checks the profile's actions row. The row's last child opens an options dialog
 * whose second item starts a map view intent. The Book button starts a view intent for the
 * business's booking page. laidOut hands back a view of the given id once the profile list has
 * been laid out.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A business profile's contact options that don't fit its actions row open from "more"; the chosen one is carried out; its Book button opens its booking page. */
@RunWith(RobolectricTestRunner.class)
public class ContactBusinessTest extends BackendTestSupport {
    @Test
    public void moreOnABusinessProfileOffersTheHiddenContactOptionsAndDirectionsOpenTheMap() throws Exception {
        MainActivity main = startApp();
        ModalActivity modal = openAmysProfile(main);
        ListView amy = profileList(modal);

        // The actions row comes from the laid-out profile list. Book is visible in the row, so the
        // dialog offers only the options that did not fit.
        ViewGroup actions = (ViewGroup) laidOut(amy, R.id.action_group);
        assertEquals(View.VISIBLE, actions.findViewById(R.id.business_action_button_book).getVisibility());
        // The row's last child is the more button.
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog holds two options, and the second reads Directions; it is clicked by
        // position.
        assertEquals(2, options.getListView().getAdapter().getCount());
        assertEquals("Directions", options.getListView().getAdapter().getItem(1).toString());
        shadowOf(options).clickOnItem(1);
        // The next intent the modal started must be a view intent with the geo scheme, which opens
        // a map.
        Intent map = shadowOf(modal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo", map.getData().getScheme());
    }

    @Test
    public void bookOpensTheBusinessBookingPage() throws Exception {
        ModalActivity modal = openAmysProfile(startApp());
        // The intent must be a view of the profile's booking page address.
        laidOut(profileList(modal), R.id.business_action_button_book).performClick();
        Intent page = shadowOf(modal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://book.example.com/amy", page.getDataString());
    }
}
