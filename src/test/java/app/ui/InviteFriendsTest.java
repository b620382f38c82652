/*
 * Settings are opened, the invite row is clicked, and the fragment is taken from the opened modal
 * by its class-name tag. The assertions read the fragment's referrer, which must be "settings"
 * when opened from this row, and the list's empty view, which must be visible because the list
 * holds zero items.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' invite row for the linked network opens the invite list, which, with no account linked, is empty and says so. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest extends SettingsTestSupport {
    @Test
    public void theInviteListWithNoLinkedAccountSaysItHasNoFriendsToInvite() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.invite_facebook_friends)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        InviteListFragment invite = (InviteListFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.InviteListFragment");
        assertEquals("settings", invite.referrer.get());
        assertEquals(0, invite.getListView().getCount());
        TextView empty = (TextView) invite.getListView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view carries the no-suggestions title, so an unlinked account is told why the
        // list is empty.
        assertEquals(invite.getString(R.string.no_suggestions_invite_title), empty.getText().toString());
    }
}
