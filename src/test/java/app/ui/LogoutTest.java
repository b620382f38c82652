/*
 * Robolectric tests tap the Log Out row of the Settings list and check what follows. The dialog's
 * form depends on the account's entry in the shared OneTapLoginStore. Answering it ends the
 * account's UserSession and finishes the settings activity. A separate survey opens in a
 * ModalActivity and posts its answers, which the tests find in backend.standIn.sent. tapLogOut
 * records the signed-in account's live session before the click, so a test can check its destroyed
 * flag afterwards. noDrafts runs before each test and empties the pending media store, because
 * that shared instance can still hold media from earlier tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import info.greensoft.igplus.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, Log Out: the dialog that the account's one-tap login choice calls for, then its session ends and the app closes; the backend's survey for logging out opens. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends SettingsTestSupport {
    /**
     * Set by tapLogOut so a test can reach the fragment's activity after the dialog is answered,
     * for example to check that it is finishing.
     */
    private UserOptionsFragment settings;

    /** Settings, Log Out, tapped: the dialog it shows, and the session it would end. */
    private Dialog tapLogOut(UserSession[] session) {
        UserOptionsFragment settings = this.settings = openSettings();
        // Slot 0 of the caller's one-element array receives the signed-in account's session that
        // is not yet destroyed. If several match, the last one listed wins; if none match, the
        // slot stays null. The lookup must come before the click, because logging out marks the
        // session destroyed.
        for (UserSession open : SessionFactory.getSessions()) {
            if (SignedInAccount.USER_ID.equals(open.userId) && !open.destroyed) {
                session[0] = open;
            }
        }
        // The row is found by its Log Out text. The method then returns the latest dialog
        // Robolectric recorded, which is the one this click shows.
        row(settings.getListView(), settings.getString(R.string.log_out)).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Drafts that other tests left would bring up the drafts warning first. */
    @Before
    public void noDrafts() throws Exception {
        // The media map is a private field of the singleton store, so it is reached by reflection
        // and cleared in place.
        Field media = PendingMediaStore.class.getDeclaredField("media");
        // getDeclaredField alone does not bypass private access; without setAccessible, the get
        // below would throw IllegalAccessException.
        media.setAccessible(true);
        ((Map<?, ?>) media.get(PendingMediaStore.getInstance())).clear();
    }

    /**
     * The account has no saved login and has not refused one, so Log Out asks to remember the
     * login first. The session stays open until the dialog is answered.
     */
    @Test
    public void anAccountThatDidNotSaveItsLoginIsAskedToRememberItThenLoggedOut() {
        // As a log-in with "save login info" unticked leaves the account.
        OneTapLoginStore.getInstance().setOneTapEnabled(SignedInAccount.USER_ID, false);
        // setOneTapEnabled(false) is followed by clearing optedOut by hand, so the entry reads as
        // "not saved" without reading as "turned down".
        OneTapLoginStore.getInstance().entries.get(SignedInAccount.USER_ID).optedOut = false;
        UserSession[] session = new UserSession[1];
        View dialog = tapLogOut(session).getWindow().getDecorView();
        assertTrue(EditProfileTest.shows(dialog, "Remember login info?"));
        // Only the dialog is showing at this point; the session must not be ended before the user
        // answers.
        assertFalse(session[0].destroyed);

        // The single Remember click has to do three things together: save the login, destroy the
        // session and finish the settings activity.
        HashtagFollowButtonTest.withText(dialog, "Remember").performClick();
        assertTrue(OneTapLoginStore.getInstance().hasSavedLogin(SignedInAccount.USER_ID));
        assertTrue(session[0].destroyed);
        assertTrue(this.settings.getActivity().isFinishing());
    }

    @Test
    public void anAccountWithNoChoiceYetIsOfferedOneTapTickedAndUntickingItTurnsItDown() {
        // Removing the signed-in account's entry leaves it with no choice recorded. Meanwhile
        // account "101" is given one-tap in the same store.
        OneTapLoginStore store = OneTapLoginStore.getInstance();
        store.entries.remove(SignedInAccount.USER_ID);
        store.setOneTapEnabled("101", true);
        UserSession[] session = new UserSession[1];
        View dialog = tapLogOut(session).getWindow().getDecorView();
        CheckBox offer = (CheckBox) HashtagFollowButtonTest.withText(dialog, "Remember my login info");
        assertTrue(offer.isChecked());
        // Showing the ticked offer creates a new entry for the account and records upsellShown on
        // it.
        assertTrue(store.entries.get(SignedInAccount.USER_ID).upsellShown);

        // Unticking the box, then tapping Log Out, records an opt-out and saves no login, but
        // still ends the session.
        offer.performClick();
        HashtagFollowButtonTest.withText(dialog, "Log Out").performClick();
        assertTrue(store.entries.get(SignedInAccount.USER_ID).optedOut);
        assertFalse(store.hasSavedLogin(SignedInAccount.USER_ID));
        assertTrue(session[0].destroyed);
    }

    @Test
    public void logOutOpensTheBackendsSurveyWhichSendsItsAnswers() throws Exception {
        // This test does not answer the dialog. It waits for the activity that the same Log Out
        // tap starts.
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.log_out)).performClick();
        // The survey activity starts asynchronously, so waitFor polls until Robolectric has
        // recorded a started activity.
        waitFor(() -> shadowOf(settings.getActivity()).peekNextStartedActivity() != null);
        ModalActivity modal = openedModal(settings.getActivity());
        // The survey is the first fragment in the modal's fragment manager.
        SurveyFragment survey = (SurveyFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Why are you logging out?", survey.questionText.getText().toString());

        ListView choices = ((QuestionViewHolder) survey.questionContainer.getChildAt(0).getTag()).choicesList;
        // Position 1 with id 1 picks the second choice. The request checked below carries it as
        // answer_reason=break.
        choices.performItemClick(null, 1, 1);
        // Choosing an answer replaces the first question in the same container, so the view holder
        // is read again from child 0.
        assertEquals("Anything else you'd like to tell us?", survey.questionText.getText().toString());
        QuestionViewHolder comment = (QuestionViewHolder) survey.questionContainer.getChildAt(0).getTag();
        assertEquals(View.VISIBLE, comment.commentField.getVisibility());
        comment.commentField.setText("Back soon");
        assertEquals("Submit", comment.submitButton.getText().toString());
        // Submitting finishes the modal and shows a thanks toast. waitFor polls because the finish
        // does not happen at once.
        comment.submitButton.performClick();
        waitFor(() -> modal.isFinishing());
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        // The posted body is form-encoded, so the comment "Back soon" appears as "Back+soon" next
        // to the chosen reason.
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST surveys/YOUR_SURVEY_INTEGRATION_ID/answers ")
                && sent.contains("answer_reason=break") && sent.contains("answer_comment=Back+soon")));
    }

    @Test
    public void theSurveyTurnedWithTheScreenKeepsItsAnswers() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.log_out)).performClick();
        waitFor(() -> shadowOf(settings.getActivity()).peekNextStartedActivity() != null);
        // The modal is built with an ActivityController from the recorded intent, rather than
        // through openedModal, so that the test can recreate it.
        ActivityController<ModalActivity> modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity()).setup();
        SurveyFragment survey = (SurveyFragment) modal.get().getSupportFragmentManager().getFragments().get(0);
        ((QuestionViewHolder) survey.questionContainer.getChildAt(0).getTag()).choicesList.performItemClick(null, 1, 1);

        // recreate tears the activity down and builds a new one, as a rotation does. The restored
        // survey is a new fragment instance, so it is fetched again below.
        modal.recreate();
        assertFalse(modal.get().isFinishing());
        survey = (SurveyFragment) modal.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("Anything else you'd like to tell us?", survey.questionText.getText().toString());
        ((QuestionViewHolder) survey.questionContainer.getChildAt(0).getTag()).submitButton.performClick();
        waitFor(() -> modal.get().isFinishing());
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST surveys/YOUR_SURVEY_INTEGRATION_ID/answers ")
                && sent.contains("answer_reason=break")));
    }
}
