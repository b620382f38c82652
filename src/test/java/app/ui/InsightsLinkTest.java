/*
 * The insights link is sent to MainActivity through ActivityController.newIntent, first for the
 * default session and then for a business account logged in through LoginTest. For the default
 * account the link starts nothing. For the business account, a link carrying media_id opens its
 * modal only after the post's info request, while a link without one opens the account route. The
 * opened fragment's view is a TextView whose text is the navigator's route constant, and that text
 * is what gets compared. The @After hook logs the extra account out, so later tests start from the
 * default session.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An insights link opens a business account's insights: one post's, once the post has loaded, or the account's; another account stays on its home. */
@RunWith(RobolectricTestRunner.class)
public class InsightsLinkTest extends SettingsTestSupport {
    @After
    public void logOutTheBusinessAccount() {
        LoginTest.logOutOthers();
    }

    @Test
    public void anInsightsLinkOpensThePostsOrTheAccountsInsightsForABusinessAccount() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://insights")));
        // No started activity means the link was ignored for the account that is not a business.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A business account, logged in from settings' Add account.
        ActivityController<MainActivity> shopController = LoginTest.logInAs(this, "corner.shop", "open.all.day");
        MainActivity shop = shopController.get();
        shopController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://insights?media_id=207_1")));
        // Both conditions are polled; the started activity is peeked rather than taken, so
        // openedModal below can still consume it.
        waitFor(() -> backend.standIn.requests.contains("GET /api/v1/media/207_1/info/") && shadowOf(shop).peekNextStartedActivity() != null);
        ModalActivity post = openedModal(shop);
        assertEquals(InsightsNavigator.POST_INSIGHTS_ROUTE, ((TextView) post.getSupportFragmentManager().getFragments().get(0).getView()).getText().toString());

        // openedModal already consumed the first intent, so the modal found next is the one this
        // second link opens.
        shopController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://insights")));
        ModalActivity account = openedModal(shop);
        assertEquals(InsightsNavigator.ACCOUNT_INSIGHTS_ROUTE, ((TextView) account.getSupportFragmentManager().getFragments().get(0).getView()).getText().toString());
    }
}
