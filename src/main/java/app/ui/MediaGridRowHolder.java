package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

/** One insights grid row: its cells' image buttons and their metric counts. */
public final class MediaGridRowHolder {
    public View row;
    public final IgImageButton[] buttons;
    public final TextView[] overlays;

    public MediaGridRowHolder(int columns) {
        this.buttons = new IgImageButton[columns];
        this.overlays = new TextView[columns];
    }
}
