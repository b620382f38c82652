package app.ui;

/** Makes error messages for failed requests. */
public class ErrorMessageHelper {

    public static String getMessage(Object p0, Object p1) {
        return null;
    }

    public static String getErrorMessage(Object p0, Object p1) {
        return null;
    }
}
