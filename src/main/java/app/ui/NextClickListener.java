package app.ui;

import android.content.Context;
import android.view.View;

/** The next button's click: logs the press and hands on to the step. A survey question's Next or Submit: the question
 * is answered, and the survey goes on to the next one, or its answers are sent. */
public final class NextClickListener implements View.OnClickListener {
    private final NextButtonController controller;
    private final SurveyCallbacks callbacks;
    private final SurveyQuestionItem item;

    public NextClickListener(NextButtonController controller) {
        this.controller = controller;
        this.callbacks = null;
        this.item = null;
    }

    public NextClickListener(SurveyQuestions questions, SurveyCallbacks callbacks, QuestionLayout layout, boolean hasCompletion, SurveyQuestionItem item, Context context) {
        this.controller = null;
        this.callbacks = callbacks;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.controller == null) {
            answer(this.item, this.callbacks);
            return;
        }
        this.controller.logNextPressed(false);
    }

    public static void answer(SurveyQuestionItem item, SurveyCallbacks callbacks) {
        boolean resubmitted = item.submitted;
        item.submitted = true;
        if (item.lastQuestion && !resubmitted) {
            callbacks.submitSurvey();
        } else if (!resubmitted) {
            callbacks.goToNextQuestion(item);
        }
    }
}
