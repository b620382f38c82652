package app.ui;

// The survey's screen, as its questions' buttons and choices see it: on to the next question, or the answers sent.
public interface SurveyCallbacks {
    void goToNextQuestion(SurveyQuestionItem answered);

    void submitSurvey();
}
