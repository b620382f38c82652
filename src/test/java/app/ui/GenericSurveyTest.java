package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalnera.genericsurvey.fragment.GenericSurveyFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A survey about a post shows the post, and its Next opens the post's own page under the title "Post". */
@RunWith(RobolectricTestRunner.class)
public class GenericSurveyTest extends BackendTestSupport {
    @Test
    public void nextOpensTheSurveyedPost() throws Exception {
        MainActivity main = startApp();
        // No screen of the app opens the survey: it is started as the app's ModalLauncher starts a screen by its name.
        Bundle arguments = new Bundle();
        arguments.putString(GenericSurveyFragment.ARGUMENT_MEDIA_ID, "207_1");
        new ModalLauncher(ModalActivity.class, GenericSurveyFragment.class.getName(), arguments, main, main.session.userId).launch(main);
        ModalActivity modal = openedModal(main);
        GenericSurveyFragment survey = (GenericSurveyFragment) modal.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> survey.getView().findViewById(R.id.survey_next_button).isEnabled());

        survey.getView().findViewById(R.id.survey_next_button).performClick();
        waitFor(() -> modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main) instanceof ContextualMediaFragment);
        ContextualMediaFragment post = (ContextualMediaFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("207_1", post.getArguments().getString("media_id"));
        assertEquals(modal.getString(R.string.feed_item_page_title), post.getArguments().getString("title"));
        assertTrue(post.getArguments().getBoolean("show_title"));
    }
}
