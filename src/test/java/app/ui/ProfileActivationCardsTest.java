/*
 * Shows the activation cards on a new account's own profile and follows the bio card. The
 * experiment flag is turned on before each test and off after it. A main activity is started for a
 * session of user 7 created with zero counts. The test switches to the profile tab, then polls the
 * profile list for a row holding the bio card's button. A recursive search over the row's views
 * finds that button, and clicking it must start edit profile in a modal.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new account's own profile (user 7: no posts, no followers, no bio) shows the "complete your profile" cards; the bio card opens edit profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivationCardsTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Before
    public void setUp() {
        // Turns the card experiment on so the profile builds the cards at all.
        ExperimentValue.override(ExperimentFlags.activationCardEnabled.name, true);
    }

    @After
    public void tearDown() {
        // Resets the flag so later tests in the same process see it off.
        ExperimentValue.override(ExperimentFlags.activationCardEnabled.name, false);
    }

    /**
     * Searches depth-first in child order and returns the first Button whose text matches by
     * characters; it returns null when nothing matches.
     */
    static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBioCardOpensEditProfile() throws Exception {
        User newAccount = new User("7", "new.here");
        // Zero posts, followers and following make the account count as new for the cards.
        newAccount.mediaCount = 0;
        newAccount.followerCount = 0;
        newAccount.followingCount = 0;
        SessionFactory.create(RuntimeEnvironment.getApplication(), newAccount, null, true);
        // The extra picks the session just created as the activity's user.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(SessionFactory.USER_ID_KEY, "7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.main_tab_bar);
        // The tab is found by the enum's ordinal, which relies on the tab bar's children following
        // TabType's order.
        tabBar.getChildAt(TabType.PROFILE.ordinal()).performClick();
        UserDetailFragment profile = (UserDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString());
        String editBio = activity.getString(R.string.activation_card_bio_button_text);
        Button button = null;
        // Up to 300 rounds of about 20 ms each, idling the looper, since the profile and its list
        // load asynchronously.
        for (int tries = 0; tries < 300 && button == null; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = profile.getListView();
            // The list is null until the fragment's view exists, so each round guards it before
            // reading rows.
            for (int i = 0; list != null && i < list.getAdapter().getCount() && button == null; i++) {
                button = findButton(list.getAdapter().getView(i, null, list), editBio);
            }
            Thread.sleep(20);
        }
        assertNotNull(button);
        button.performClick();
        // Edit profile opens in a modal, named by its fragment class in the intent extra.
        assertEquals("app.ui.EditProfileFragment", shadowOf(activity).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }
}
