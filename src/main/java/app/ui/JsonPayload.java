package app.ui;

// A request payload of JSON text, sent as it is.
public final class JsonPayload {
    public final String content;

    public JsonPayload(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return this.content;
    }
}
