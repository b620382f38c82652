package app.ui;

// A prompt that a feed is to show the viewer once it stops scrolling: its title and message.
public final class PromptRequest {
    public final String title;
    public final String message;

    public PromptRequest(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
