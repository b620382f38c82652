/*
 * Reacts only to SHOW_TEXT instruction events that carry text, forwarding that text as a string
 * with its duration to the picker controller's instruction controller.
 */
package app.ui;

// Shows an effect's instruction text when the camera asks for it.
public final class InstructionEventListener implements EventListener {
    public final FaceEffectPickerController controller;

    public InstructionEventListener(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof InstructionEvent) {
            InstructionEvent instruction = (InstructionEvent) event;
            // Null text is dropped before toString could fail on it.
            if (instruction.type == InstructionEventType.SHOW_TEXT && instruction.text != null) {
                this.controller.instructionController.showInstruction(instruction.text.toString(), instruction.durationMs);
            }
        }
    }
}
