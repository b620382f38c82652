package app.ui;

/** PollHelper. */
public final class PollHelper {
}
