/*
 * App-wide constants: an identifier, two build flags, and a locale whose presence makes the
 * upgrade screen lay text out right to left.
 */
package app.ui2;

import java.util.Locale;

public class AppConstants {

    public static final String PACKAGE_NAME = "info.greensoft.igplus";
    public static final boolean TRACE_ENABLED = false;
    public static final boolean DEBUG_BUILD = true;
    public static final Locale RTL_LOCALE = new Locale("fa");

}
