package app.ui;

// Bus event asking the live broadcast to stop.
public final class StopBroadcastEvent implements Event {
}
