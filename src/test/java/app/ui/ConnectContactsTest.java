/*
 * Opens the settings' contacts syncing row, then checks that turning on its connect switch, with
 * the contacts permission held, brings up find friends in the same modal activity.
 */
package app.ui;

import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.CompoundButton;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' contacts syncing row opens its switch; with the contacts permission, turning it on opens find friends on the contacts. */
@RunWith(RobolectricTestRunner.class)
public class ConnectContactsTest extends SettingsTestSupport {
    @Test
    public void contactsSyncingSwitchImportsTheAddressBook() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.gdpr_contacts_syncing_option_title)).performClick();
        // The contacts screen is found by its class name used as its fragment tag in the opened
        // modal.
        ModalActivity opened = openedModal(settings.getActivity());
        ConnectContactsFragment contacts = (ConnectContactsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.ConnectContactsFragment");
        View connect = row(contacts.getListView(), contacts.getString(R.string.connect_contacts));
        // The switch starts off, before any permission is granted.
        assertFalse(((CompoundButton) connect.findViewById(R.id.row_menu_item_switch)).isChecked());

        // The permission is granted right before the click, so turning the switch on runs with it
        // already held.
        shadowOf(opened.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        connect.performClick();
        // The wait ends when the modal's main container holds FindFriendsFragment.
        waitFor(() -> opened.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof FindFriendsFragment);
    }
}
