package app.ui;

/** The message to show for a failed request: the server's own message when it sent one, else the given fallback. */
public class ErrorMessageHelper {

    public static String getMessage(Object error, Object fallback) {
        if (error instanceof ApiError && ((ApiError) error).hasMessage()) {
            return ((ApiResponse) ((ApiError) error).response).getMessage();
        }
        if (error instanceof ApiResponse && ((ApiResponse) error).getMessage() != null) {
            return ((ApiResponse) error).getMessage();
        }
        return fallback == null ? null : fallback.toString();
    }

    public static String getErrorMessage(Object error, Object fallback) {
        return getMessage(error, fallback);
    }
}
