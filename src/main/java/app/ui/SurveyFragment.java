/*
 * Hosts one in-app survey, taken from SurveyLauncher by its integration point. It shows one
 * question at a time by swapping the adapter's row for the current index into a container under
 * the question text. The questions' listeners call back into goToNextQuestion and submitSurvey.
 * submitSurvey posts every question's answer and, on success, thanks the user and closes the host
 * activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import info.greensoft.igplus.R;

// An in-app survey (SurveyLauncher): its questions one after another (SurveyQuestionAdapter's rows), each under its
// text; the last one's answer sends them all (surveys/<integration point>/answers/) and the survey closes, thanking.
public final class SurveyFragment extends BaseFragment implements SurveyCallbacks {
    public SurveyQuestions survey;
    public SurveyQuestionAdapter adapter;
    public TextView questionText;
    public LinearLayout questionContainer;
    private String integrationPoint;

    @Override
    public final String getModuleName() {
        return "survey";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // take removes the survey from the launcher, so a second onCreate for the same point gets
        // null.
        this.integrationPoint = this.mArguments.getString("integration_point");
        this.survey = SurveyLauncher.take(this.integrationPoint);
        // The survey is handed over once: the screen is kept across rotation, with it and its answers.
        setRetainInstance(true);
        if (this.survey == null) {
            // With no survey there is nothing to show, so the host activity is closed.
            getActivity().finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        root.setPadding(padding, padding, padding, padding);
        this.questionText = new TextView(inflater.getContext());
        root.addView(this.questionText);
        this.questionContainer = new LinearLayout(inflater.getContext());
        this.questionContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(this.questionContainer);
        // Guards the case where no survey was handed over and the activity is finishing.
        if (this.survey != null) {
            this.adapter = new SurveyQuestionAdapter(inflater.getContext(), this.survey, new QuestionLayout(), this);
            showQuestion();
        }
        return root;
    }

    private void showQuestion() {
        // The current index selects both the text shown above and the single row added below. The
        // container is emptied first, so only that question's row remains.
        this.questionText.setText(this.survey.getQuestion(this.survey.currentIndex).text);
        this.questionContainer.removeAllViews();
        this.questionContainer.addView(this.adapter.getView(this.survey.currentIndex, null, this.questionContainer));
    }

    @Override
    public final void goToNextQuestion(SurveyQuestionItem answered) {
        // Advances by one; e.g. from question 0, the row for index 1 replaces it.
        this.survey.currentIndex++;
        showQuestion();
    }

    @Override
    public final void submitSurvey() {
        ApiRequestBuilder builder = new ApiRequestBuilder(SessionFactory.fromArguments(this.mArguments));
        builder.method = HttpMethod.POST;
        // Answers are sent as survey_id plus one answer_<question id> parameter per question, e.g.
        // answer_q1=a,b when two choices are picked.
        builder.setPath("surveys/%s/answers/", this.integrationPoint).addParam("survey_id", this.survey.surveyId);
        for (SurveyQuestionItem question : this.survey.questions) {
            builder.addParam("answer_" + question.id, question.getAnswer());
        }
        builder.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response may arrive after the fragment has detached; with no activity there
                // is nothing to toast or close.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.survey_thanks, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(ApiError error) {
                // Submit can be tapped again to retry.
                survey.getQuestion(survey.currentIndex).submitted = false;
                if (getContext() != null) {
                    DialogHelper.showGenericError(getContext());
                }
            }
        };
        schedule(builder.setResponseType(ApiResponse.class).build());
    }
}
