package app.ui;

// What the reshare sticker of a question response shows: the question's colour, the question and the response.
public final class StickerConfig {
    public final int question;
    public final String response;
    public final String responder;

    public StickerConfig(int question, String response, String responder) {
        this.question = question;
        this.response = response;
        this.responder = responder;
    }
}
