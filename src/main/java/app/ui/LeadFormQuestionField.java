package app.ui;

/** A lead form field that answers one of the form's questions. */
public interface LeadFormQuestionField extends LeadFormField {
    LeadQuestion getQuestion();

    /** The answer given, "" for none. */
    String getAnswer();
}
