/*
 * Each getter delegates to parse, which hands the arguments bundle to
 * SessionFactory.fromArguments. The getters differ only in name, so each returns exactly what
 * parse returns for the same bundle.
 */
package app.ui;

import android.os.Bundle;

// Reads the signed-in user's session out of a screen's arguments.
public final class ArgumentsParser {
    private ArgumentsParser() {
    }

    public static UserSession parse(Bundle arguments) {
        return SessionFactory.fromArguments(arguments);
    }

    public static UserSession getUserSession(Bundle arguments) {
        return parse(arguments);
    }

    public static UserSession getSession(Bundle arguments) {
        return parse(arguments);
    }

    public static UserSession getAnalyticsSession(Bundle arguments) {
        return parse(arguments);
    }

    public static UserSession fromArguments(Bundle arguments) {
        return parse(arguments);
    }
}
