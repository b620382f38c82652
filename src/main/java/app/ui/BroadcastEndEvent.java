package app.ui;

// Posted when something outside the live screen ends the host's broadcast.
public final class BroadcastEndEvent implements Event {
}
