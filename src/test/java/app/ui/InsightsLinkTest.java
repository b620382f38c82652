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
public class InsightsLinkTest extends BackendTestSupport {
    /** The signed-in account's session outlives the test: it goes back to a personal account. */
    @After
    public void backToAPersonalAccount() {
        SignedInAccount.restore(null).getUser().business = false;
    }

    @Test
    public void anInsightsLinkOpensThePostsOrTheAccountsInsightsForABusinessAccount() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://insights")));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        main.session.getUser().business = true;
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://insights?media_id=207_1")));
        waitFor(() -> backend.standIn.requests.contains("GET /api/v1/media/207_1/info/") && shadowOf(main).peekNextStartedActivity() != null);
        ModalActivity post = openedModal(main);
        assertEquals(InsightsNavigator.POST_INSIGHTS_ROUTE, ((TextView) post.getSupportFragmentManager().getFragments().get(0).getView()).getText().toString());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://insights")));
        ModalActivity account = openedModal(main);
        assertEquals(InsightsNavigator.ACCOUNT_INSIGHTS_ROUTE, ((TextView) account.getSupportFragmentManager().getFragments().get(0).getView()).getText().toString());
    }
}
