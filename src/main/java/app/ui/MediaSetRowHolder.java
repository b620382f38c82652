package app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

// A row of a selectable media grid: each column's cell and its check box.
public final class MediaSetRowHolder {
    public View rowView;
    public final IgImageButton[] buttons;
    public final CheckBox[] checkBoxes;

    public MediaSetRowHolder(int columns) {
        this.buttons = new IgImageButton[columns];
        this.checkBoxes = new CheckBox[columns];
    }
}
