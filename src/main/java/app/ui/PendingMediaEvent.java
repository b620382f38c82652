package app.ui;

/** Posted on the instruction bus when a pending media's upload changes. */
public class PendingMediaEvent implements Event {
}
