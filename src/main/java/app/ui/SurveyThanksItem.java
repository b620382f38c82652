package app.ui;

// The feed row that thanks the viewer once a survey has been answered.
public final class SurveyThanksItem {
    public final String surveyId;

    public SurveyThanksItem(String surveyId) {
        this.surveyId = surveyId;
    }
}
