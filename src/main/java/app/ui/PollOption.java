package app.ui;

/** PollOption. */
public class PollOption {
}
