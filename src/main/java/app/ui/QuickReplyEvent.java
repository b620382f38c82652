package app.ui;

/** The saved quick replies changed: their lists show them again. */
public final class QuickReplyEvent implements Event {
}
