package app.ui;

// Told when a camera effect's instruction text is shown and hidden.
public interface InstructionListener {
    void onInstructionShown();

    void onInstructionHidden();
}
