package app.ui;

/** A timing event for the performance log: what was timed, the event's name and when it ended. */
public final class ElapsedTimeEvent {
    public final String key;
    public final String name;
    public final long endTime;

    public ElapsedTimeEvent(String key, String name, long endTime) {
        this.key = key;
        this.name = name;
        this.endTime = endTime;
    }
}
