package app.ui;

// Routes the capture screen's events while it shows; detached as it goes.
public final class CaptureEventSink {
    public CaptureEventDispatcher dispatcher;
    public Object lifecycle;
    public final Poller poller = new Poller();
    public boolean attached = true;

    public CaptureEventSink(CaptureEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void detach() {
        this.attached = false;
        if (this.dispatcher != null) {
            this.dispatcher.listener = null;
        }
    }

    // Polls the co-broadcast's state while it runs.
    public static final class Poller {
        public boolean running;

        public final void stop() {
            this.running = false;
        }
    }
}
