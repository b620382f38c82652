package app.ui;

// A failure the backend described in its answer: the HTTP status and the error body it sent.
public class ApiException extends Exception {
    public final int statusCode;
    public final ErrorBody error;
    public final ErrorBody body;
    public final ErrorBody response;
    public final Object answer;

    public ApiException(int statusCode, String message, String identifier, Object answer) {
        super(message);
        this.statusCode = statusCode;
        this.error = new ErrorBody(message, identifier);
        this.body = this.error;
        this.response = this.error;
        this.answer = answer;
    }

    public static final class ErrorBody {
        public final String message;
        public final String identifier;

        public ErrorBody(String message, String identifier) {
            this.message = message;
            this.identifier = identifier;
        }
    }
}
