package app.ui;

// One choice a survey question offers.
public final class SurveyChoice {
    public final String id;
    public final String text;

    public SurveyChoice(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
