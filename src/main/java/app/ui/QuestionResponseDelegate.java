package app.ui;

// Told when the viewer taps one of the answer cards of a question sticker.
public interface QuestionResponseDelegate {
    void onResponseTapped(QuestionResponse response);
}
