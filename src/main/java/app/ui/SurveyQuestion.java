package app.ui;

// A question of the survey shown after a video call.
public enum SurveyQuestion {
    CALL_QUALITY("call_quality");

    public final String text;

    SurveyQuestion(String text) {
        this.text = text;
    }
}
