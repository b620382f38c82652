package app.ui;

// What the host did to a comment at a moment of the live: pinned it, or took the pin away.
public enum PinAction {
    PIN,
    UNPIN
}
