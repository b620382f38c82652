package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

// The views of a spotlight row: the row, its featured cell and the column's two buttons.
public final class SpotlightRowHolder {
    public final View root;
    public final ViewGroup overlay;
    public final IgImageButton[] buttons;

    public SpotlightRowHolder(View root, ViewGroup overlay, IgImageButton[] buttons) {
        this.root = root;
        this.overlay = overlay;
        this.buttons = buttons;
    }
}
