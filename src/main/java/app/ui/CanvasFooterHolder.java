/*
 * Caches a footer row's button frame and rich text label, found by id in the given view; unlike
 * the button holder, it extends no base holder.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.canvas.view.widget.RichTextView;

import info.greensoft.igplus.R;

public final class CanvasFooterHolder {
    public FrameLayout buttonContainer;
    public RichTextView buttonText;
    public View itemView;

    public CanvasFooterHolder(View view) {
        this.itemView = view;
        this.buttonContainer = (FrameLayout) view.findViewById(R.id.footer_button);
        this.buttonText = (RichTextView) view.findViewById(R.id.footer_button_text);
    }
}
