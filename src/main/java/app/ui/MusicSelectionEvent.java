package app.ui;

/** The failure of a request: the error response the server sent, or the exception that stopped it. */
public class MusicSelectionEvent {
    public final Object response;
    public final Object error;
    public final Throwable exception;

    public MusicSelectionEvent(Object response) {
        this.response = response;
        this.error = response;
        this.exception = null;
    }

    public MusicSelectionEvent(Throwable exception) {
        this.response = null;
        this.error = null;
        this.exception = exception;
    }

    public boolean hasResponse() {
        return this.response != null;
    }

    public boolean hasException() {
        return this.exception != null;
    }

    public boolean shouldReport() {
        return this.exception != null && !(this.exception instanceof java.io.IOException);
    }
}
