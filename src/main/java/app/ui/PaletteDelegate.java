package app.ui;

/** Hands the colour picked in a palette to the editor that owns it. */
public class PaletteDelegate {
    public final Object owner;
    public int selectedColor;

    public PaletteDelegate(Object owner) {
        this.owner = owner;
    }

    public void onColorSelected(int color) {
        this.selectedColor = color;
        // While the post-capture editor edits a question sticker, its palette colours the question.
        if (this.owner instanceof DrawingEditorController) {
            ComposeController compose = ((DrawingEditorController) this.owner).composeContext;
            if (compose != null && compose.composeState == ComposeStateValue.EDITING_QUESTION) {
                compose.questionEditor.setColour(color);
            }
        }
    }
}
