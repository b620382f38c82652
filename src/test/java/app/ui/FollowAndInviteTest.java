/*
 * Tests the follow-and-invite screen reached from the category-style settings, which show only
 * while the settingsRedesign experiment is overridden to true. One test goes from sharing the
 * invite link to inviting a single contact. The other destroys the contacts screen before the
 * backend answers and checks that its adapter stays empty. Each screen opens as a ModalActivity
 * reached through openedModal, and its fragments are looked up by their class-name tags.
 */
package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow and invite category opens its screen: "Invite Friends" shares the app's link; inviting contacts lists them from the backend, and a contact's invite button sends their invite. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndInviteTest extends SettingsTestSupport {
    @After
    public void backToTheSingleList() {
        // Runs after each test, so the true set by either test does not carry into the next one.
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, false);
    }

    @Test
    public void invitingContactsListsThemAndSendsAnInvite() throws Exception {
        // The categories are the other arm of the settings choice (ProfileFragmentInterface: settingsRedesign).
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, true);
        // openSettings is given the class name of the settings fragment to open, here the
        // categories.
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings("app.ui.SettingsCategoryFragment");
        row(settings.getListView(), settings.getString(R.string.follow_and_invite_friends)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        FollowAndInviteFriendsFragment invite = (FollowAndInviteFriendsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.FollowAndInviteFriendsFragment");
        row(invite.getListView(), invite.getString(R.string.invite_friends)).performClick();
        // "Invite Friends" starts a chooser, so the shared text sits in the Intent wrapped in its
        // EXTRA_INTENT, and that text must carry the "?r=1" query.
        Intent chooser = shadowOf(opened).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("?r=1"));

        row(invite.getListView(), invite.getString(R.string.address_book_contacts_invite_options_label)).performClick();
        ModalActivity contactsScreen = openedModal(opened);
        InviteContactsFragment contacts = (InviteContactsFragment) contactsScreen.getSupportFragmentManager().findFragmentByTag("app.ui.InviteContactsFragment");
        // Contacts come back from the backend asynchronously, so the test waits until the adapter
        // holds both.
        waitFor(() -> contacts.adapter.items.size() == 2);
        ListView list = contacts.getListView();
        View bo = row(list, "Bo Chen");
        // text() works as an existence check here: Bo Chen's row must also show the email.
        text(bo, "bo@example.com");
        View button = text(bo, contacts.getString(R.string.invite_button_text_invite));
        button.performClick();
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST address_book/send_contact_invite") && s.contains("bo%40example.com")));
        // Drawn again, the contact's row still shows the invite as sent.
        text(row(list, "Bo Chen"), contacts.getString(R.string.invite_button_text_invited));
    }

    // The contacts screen closed before its contacts come: their answer doesn't reach the closed screen (which had no
    // action bar left to stop its spinner in).
    @Test
    public void contactsThatComeAfterTheScreenClosedAreLeft() throws Exception {
        ExperimentValue.override(SettingsExperiments.settingsRedesign.name, true);
        SettingsCategoryFragment settings = (SettingsCategoryFragment) openSettings("app.ui.SettingsCategoryFragment");
        row(settings.getListView(), settings.getString(R.string.follow_and_invite_friends)).performClick();
        ModalActivity opened = openedModal(settings.getActivity());
        FollowAndInviteFriendsFragment invite = (FollowAndInviteFriendsFragment) opened.getSupportFragmentManager().findFragmentByTag("app.ui.FollowAndInviteFriendsFragment");
        row(invite.getListView(), invite.getString(R.string.address_book_contacts_invite_options_label)).performClick();
        // The contacts activity is built by hand, only created and started, from the intent the
        // invite screen launched, so it can be destroyed while its contacts request is still out.
        org.robolectric.android.controller.ActivityController<ModalActivity> contactsScreen =
                org.robolectric.Robolectric.buildActivity(ModalActivity.class, shadowOf(opened).getNextStartedActivity()).create().start();
        InviteContactsFragment contacts = (InviteContactsFragment) contactsScreen.get().getSupportFragmentManager().findFragmentByTag("app.ui.InviteContactsFragment");
        contactsScreen.destroy();
        // Polls at most 3000 times with 10 ms sleeps, about 30 seconds, until the get_invites
        // request has been sent.
        for (int i = 0; i < 3000 && this.backend.standIn.sent.stream().noneMatch(s -> s.startsWith("POST address_book/get_invites")); i++) {
            Thread.sleep(10);
        }
        // Gives the answer a second to arrive, then idles the main looper so that any delivery
        // posted to it runs before the adapter is checked.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(contacts.adapter.items.isEmpty());
    }
}
