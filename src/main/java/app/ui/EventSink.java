package app.ui;

/** A screen that analytics events are attributed to. */
public interface EventSink {

    String getSessionId();
}
