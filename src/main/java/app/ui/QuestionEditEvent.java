package app.ui;

/** Opens the question sticker editor on the camera's overlay hub, with the question to edit (null for a new one). */
public final class QuestionEditEvent {
    public final QuestionModel question;

    public QuestionEditEvent(QuestionModel question) {
        this.question = question;
    }
}
