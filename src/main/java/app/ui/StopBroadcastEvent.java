package app.ui;

public class StopBroadcastEvent {
}
