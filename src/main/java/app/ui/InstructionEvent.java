package app.ui;

// Asks the camera overlay to show an instruction text for a while.
public final class InstructionEvent implements Event {
    public final InstructionEventType type;
    public final CharSequence text;
    public final Object extra;
    public final long durationMs;

    public InstructionEvent(InstructionEventType type, CharSequence text, Object extra, long durationMs) {
        this.type = type;
        this.text = text;
        this.extra = extra;
        this.durationMs = durationMs;
    }
}
