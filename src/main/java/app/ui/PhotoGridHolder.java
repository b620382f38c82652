package app.ui;

import android.widget.LinearLayout;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

// The views of one photo grid row: the row and one button per column.
public final class PhotoGridHolder {
    public final LinearLayout row;
    public final IgImageButton[] buttons;

    public PhotoGridHolder(LinearLayout row, int numberOfColumns) {
        this.row = row;
        this.buttons = new IgImageButton[numberOfColumns];
    }
}
