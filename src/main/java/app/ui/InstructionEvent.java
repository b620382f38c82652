package app.ui;

// SKELETON
public class InstructionEvent {
}
