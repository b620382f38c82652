package app.ui;

// What an instruction event asks the camera overlay to do.
public enum InstructionEventType {
    SHOW_TEXT
}
