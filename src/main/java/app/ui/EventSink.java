package app.ui;

public interface EventSink {

    String getSessionId();
}
