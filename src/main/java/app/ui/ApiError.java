/*
 * Bundles a failed request's response and exception. payload repeats response, and cause,
 * throwable and error repeat exception, so each name reads the same value. shouldReport selects
 * which exceptions get reported.
 */
package app.ui;

// What a failed request hands its callback: the answer the backend sent, if any, and the exception that ended it.
public class ApiError {
    public final Object response;
    public final Object payload;
    public final Throwable exception;
    public final Throwable cause;
    public final Throwable throwable;
    public final Throwable error;

    public ApiError(Object response) {
        this(response, null);
    }

    public ApiError(Object response, Throwable exception) {
        this.response = response;
        this.payload = response;
        this.exception = exception;
        this.cause = exception;
        this.throwable = exception;
        this.error = exception;
    }

    public boolean hasResponse() {
        return this.response != null;
    }

    public boolean hasPayload() {
        return this.payload != null;
    }

    public boolean hasException() {
        return this.exception != null;
    }

    public boolean shouldReport() {
        // IOExceptions and backend-described ApiExceptions are not reported, and neither is a
        // missing exception; any other exception is.
        return this.exception != null && !(this.exception instanceof java.io.IOException)
                && !(this.exception instanceof ApiException);
    }

    public boolean hasMessage() {
        // Only an ApiResponse with a message counts; any other response type gives false.
        return this.response instanceof ApiResponse && ((ApiResponse) this.response).getMessage() != null;
    }
}
