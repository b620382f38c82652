package app.ui;

/** PerfLogger. */
public class PerfLogger {
}
