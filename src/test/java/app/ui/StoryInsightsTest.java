package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Story insights: the account's stories ranked for the query (graphql/query/, then media/infos/) show with the
 * metric's counts; the filter changes the metric, and a tapped story opens in the story viewer. Nothing in the first
 * commit opens the list (the account's insights are React Native screens), so it comes up by name over the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryInsightsTest extends BackendTestSupport {
    @Test
    public void storiesShowTheMetricTheFilterPicksAndOpenInTheViewer() throws Exception {
        MainActivity main = startApp();
        // The account, loaded, as the screen that opens its insights has it.
        SessionHelper.instance.update(main.session.getUser());
        Bundle arguments = new Bundle();
        arguments.putString("UserDetailFragment.EXTRA_USER_ID", main.session.getUserId());
        arguments.putString("insights_query", "{\"metric\":\"IMPRESSION_COUNT\",\"timeframe\":\"ONE_WEEK\"}");
        new ModalLauncher(ModalActivity.class, InsightsStoriesFragment.class.getName(), arguments, main, main.session.getUserId()).launch(main);
        ModalActivity modal = openedModal(main);
        InsightsStoriesFragment stories = (InsightsStoriesFragment) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> stories.storyAdapter.items.size() == 4);
        assertEquals("Showing Impressions from the last 7 days", stories.filterTextView.getText().toString());
        ListView list = stories.getListView();
        assertEquals("340", ((TextView) laidOut(list, R.id.text_overlay)).getText().toString());

        stories.filterTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InsightsFilterDialog filter = null;
        for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
            filter = fragment instanceof InsightsFilterDialog ? (InsightsFilterDialog) fragment : filter;
        }
        filter.metrics.check(2);
        ((AlertDialog) filter.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Showing Reach from the last 7 days", stories.filterTextView.getText().toString());
        waitFor(() -> stories.storyAdapter.items.size() == 4);
        assertEquals("210", ((TextView) laidOut(list, R.id.text_overlay)).getText().toString());

        laidOut(list, R.id.image_button).performClick();
        waitFor(() -> shadowOf(modal).peekNextStartedActivity() != null);
        ModalActivity viewer = openedModal(modal);
        ReelViewerFragment reel = (ReelViewerFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        assertTrue(reel.isAdded());
    }
}
