package app.ui;

// The running stream of a co-broadcast, and the bus its events (such as stop) go over.
public final class LiveStreamHandle {
    public final EventBus bus;

    public LiveStreamHandle(EventBus bus) {
        this.bus = bus;
    }

    // Holds the stream while one runs.
    public static final class Wrapper {
        public LiveStreamHandle stream;
    }
}
