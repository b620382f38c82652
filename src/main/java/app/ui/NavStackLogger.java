package app.ui;

/** NavStackLogger. */
public class NavStackLogger {
}
