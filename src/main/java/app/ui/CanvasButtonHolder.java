/*
 * Holds a canvas button item's views: the button frame and its rich text label, looked up by id
 * once at construction so binders can reach them directly.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.canvas.view.widget.RichTextView;

import info.greensoft.igplus.R;

public final class CanvasButtonHolder extends BaseViewHolder {
    public FrameLayout buttonContainer;
    public RichTextView buttonText;
    public View itemView;

    public CanvasButtonHolder(View view) {
        super(view);
        this.itemView = view;
        this.buttonContainer = (FrameLayout) view.findViewById(R.id.canvas_button);
        this.buttonText = (RichTextView) view.findViewById(R.id.canvas_button_text);
    }
}
