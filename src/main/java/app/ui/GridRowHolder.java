package app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;

// The views of one media grid row: the row itself, one image button per column and, in a selectable grid, one check box per column.
public final class GridRowHolder {
    public View rowView;
    public View container;
    public IgMultiImageButton[] buttons;
    public CheckBox[] checkBoxes;

    public GridRowHolder() {
    }

    public GridRowHolder(int columnCount) {
        this.buttons = new IgMultiImageButton[columnCount];
    }

    public GridRowHolder(View container, int columnCount) {
        this(columnCount);
        this.container = container;
        this.rowView = container;
        this.checkBoxes = new CheckBox[columnCount];
    }
}
