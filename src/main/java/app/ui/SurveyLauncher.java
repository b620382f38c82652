package app.ui;

public class SurveyLauncher {
}
