package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.checkbox.IgCheckBox;
import com.dalnera.ui.widget.switchbutton.IgSwitch;

// The views of a settings switch row, kept as its tag.
public final class SwitchRowHolder {
    public TextView titleView;
    public TextView descriptionView;
    public TextView detailView;
    public IgSwitch switchView;
    public View dividerView;
    public IgCheckBox checkBox;
}
