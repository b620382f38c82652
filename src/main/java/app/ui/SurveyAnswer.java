package app.ui;

// An answer to the video call survey.
public enum SurveyAnswer {
    GOOD,
    POOR
}
