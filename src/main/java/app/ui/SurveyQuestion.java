package app.ui;

public class SurveyQuestion {
}
