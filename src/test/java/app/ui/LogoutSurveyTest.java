package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings, Log Out: the backend's survey for logging out opens; a choice goes on by itself, and Submit sends the answers. */
@RunWith(RobolectricTestRunner.class)
public class LogoutSurveyTest extends SettingsTestSupport {
    @Test
    public void theLogoutSurveyTakesItsAnswersAndSendsThem() throws Exception {
        UserOptionsFragment settings = openSettings();
        row(settings.getListView(), settings.getString(R.string.log_out)).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> opened[0] != null || (opened[0] = shadowOf(settings.getActivity()).getNextStartedActivity()) != null);
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened[0]).setup().get();
        SurveyFragment survey = (SurveyFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Why are you logging out?", survey.questionText.getText().toString());

        ListView choices = ((QuestionViewHolder) survey.questionContainer.getChildAt(0).getTag()).choicesList;
        choices.performItemClick(null, 1, 1);
        assertEquals("Anything else you'd like to tell us?", survey.questionText.getText().toString());
        QuestionViewHolder comment = (QuestionViewHolder) survey.questionContainer.getChildAt(0).getTag();
        assertEquals(View.VISIBLE, comment.commentField.getVisibility());
        comment.commentField.setText("Back soon");
        assertEquals("Submit", comment.submitButton.getText().toString());
        comment.submitButton.performClick();
        waitFor(() -> modal.isFinishing());
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST surveys/YOUR_SURVEY_INTEGRATION_ID/answers ")
                && sent.contains("answer_reason=break") && sent.contains("answer_comment=Back+soon")));
    }
}
