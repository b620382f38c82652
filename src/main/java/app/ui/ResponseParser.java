package app.ui;

// Names how a request's answer is read: the class whose parseFromJson reads it.
public final class ResponseParser {
    public final Class<?> type;

    public ResponseParser(Class<?> type) {
        this.type = type;
    }
}
