package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ad comparison survey loads its questions, its action bar naming the ad shown and the question's place; an answer waits until both ads are seen, then the next pair comes, and the last answer completes it; the bar's Skip closes it; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class AdBakeOffTest extends BackendTestSupport {
    private static AdBakeOffFragment open(MainActivity main, String surveyId) {
        // No screen of the app opens the survey: it is started as the app's ModalLauncher starts a screen by its name.
        Bundle arguments = new Bundle();
        arguments.putString(AdBakeOffFragment.ARGUMENT_SURVEY_ID, surveyId);
        new ModalLauncher(ModalActivity.class, AdBakeOffFragment.class.getName(), arguments, main, main.session.userId).launch(main);
        return (AdBakeOffFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void answersWaitForBothAdsThenGoThroughTheSurvey() throws Exception {
        AdBakeOffFragment survey = open(startApp(), "1");
        ModalActivity modal = (ModalActivity) survey.getActivity();
        waitFor(() -> survey.survey != null);
        TextView question = survey.getView().findViewById(R.id.hon_question);
        assertEquals("Which ad would you rather see?", question.getText().toString());
        // The action bar names the ad shown and the question's place.
        android.view.ViewGroup bar = ActionBarHelper.from(modal).actionBar;
        TextView title = bar.findViewById(R.id.pager_title);
        TextView indicator = bar.findViewById(R.id.pager_indicator);
        assertEquals("First ad", title.getText().toString());
        assertEquals("1 of 2", indicator.getText().toString());

        // Only the first ad has been shown: the answer asks to see both.
        survey.getView().findViewById(R.id.first_ad).performClick();
        assertEquals(modal.getString(R.string.force_view_alert), ShadowToast.getTextOfLatestToast());
        assertEquals(0, survey.currentIndex);

        survey.mBakeoffFeedPairSectionController.mFragmentPager.setCurrentItem(1);
        assertEquals("Second ad", title.getText().toString());
        survey.getView().findViewById(R.id.second_ad).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, survey.currentIndex);
        assertEquals("Which ad tells you more?", question.getText().toString());
        assertEquals("2 of 2", indicator.getText().toString());

        survey.getView().findViewById(R.id.skip).performClick();
        survey.mBakeoffFeedPairSectionController.mFragmentPager.setCurrentItem(1);
        survey.getView().findViewById(R.id.skip).performClick();
        assertTrue(modal.isFinishing());
    }

    @Test
    public void theActionBarsSkipClosesTheSurvey() throws Exception {
        AdBakeOffFragment survey = open(startApp(), "1");
        ModalActivity modal = (ModalActivity) survey.getActivity();
        waitFor(() -> survey.survey != null);
        android.view.ViewGroup bar = ActionBarHelper.from(modal).actionBar;
        java.util.ArrayList<android.view.View> skip = new java.util.ArrayList<>();
        bar.findViewsWithText(skip, modal.getString(R.string.skip_text), android.view.View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertTrue(modal.isFinishing());
    }

    @Test
    public void aSurveyThatFailsToLoadOffersARetryThatLoadsAgain() throws Exception {
        AdBakeOffFragment survey = open(startApp(), "2");
        waitFor(() -> survey.mRetryView != null);
        assertEquals(android.view.View.GONE, survey.mContentContainer.getVisibility());
        survey.mRetryView.findViewById(R.id.retry).performClick();
        waitFor(() -> backend.standIn.requests.stream().filter("GET /api/v1/ads/bakeoff/2/"::equals).count() == 2);
    }
}
