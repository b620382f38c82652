package app.ui;

/** PollListener. */
public class PollListener {
}
