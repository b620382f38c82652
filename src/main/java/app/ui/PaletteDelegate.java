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
        // While the post-capture editor edits a question or product sticker, its palette colours that sticker.
        if (this.owner instanceof DrawingEditorController) {
            ComposeController compose = ((DrawingEditorController) this.owner).composeContext;
            if (compose != null && compose.composeState == ComposeStateValue.EDITING_QUESTION) {
                compose.questionEditor.setColour(color);
            } else if (compose != null && compose.composeState == ComposeStateValue.EDITING_PRODUCT) {
                compose.productEditor.applyTextColor(color);
            } else if (DrawingToolsPanel.isActive(((DrawingEditorController) this.owner).drawingView)) {
                // With the drawing tools open, it is the brush's colour.
                ((DrawingEditorController) this.owner).drawingView.onColourPicked(color);
            } else if (compose != null && ((DrawingEditorController) this.owner).target == compose) {
                // With the text tool open, it is the text's colour.
                DrawingEditorController.dispatchSwipe((DrawingEditorController) this.owner, color);
            }
        }
    }
}
