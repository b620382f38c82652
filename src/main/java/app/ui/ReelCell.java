package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

// A cell of the story archive grid: its cover, the day's calendar header, the selection overlay and checkbox; a tap goes to the cell's current click handler.
public final class ReelCell {
    public final MediaFrameLayout root;
    public final IgImageButton image;
    public final View calendarHeader;
    public final TextView monthText;
    public final TextView dayText;
    public final View selectedOverlay;
    public final CheckBox checkbox;
    public final int placeholderColor;
    public ReelClickHandler clickHandler;

    public ReelCell(MediaFrameLayout root, IgImageButton image, View calendarHeader, TextView monthText, TextView dayText, View selectedOverlay, CheckBox checkbox) {
        this.root = root;
        this.image = image;
        this.calendarHeader = calendarHeader;
        this.monthText = monthText;
        this.dayText = dayText;
        this.selectedOverlay = selectedOverlay;
        this.checkbox = checkbox;
        this.placeholderColor = root.getResources().getColor(R.color.grey_1);
        root.setOnClickListener(view -> {
            if (this.clickHandler != null) {
                this.clickHandler.onClick(view);
            }
        });
    }
}
