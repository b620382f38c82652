package app.ui;

import android.view.View;
import android.widget.ImageView;

// The filter strength tool's border toggle: the filter's frame on or off, shown by the toggle's selected state.
public final class BorderToggleClickListener implements View.OnClickListener {
    private final FilterStrengthController controller;
    private final ImageView toggleButton;

    public BorderToggleClickListener(FilterStrengthController controller, ImageView toggleButton) {
        this.controller = controller;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View view) {
        this.controller.borderEnabled = !this.controller.borderEnabled;
        this.toggleButton.setSelected(this.controller.borderEnabled);
        this.controller.filterGroup.setFilterEnabled(20, this.controller.borderEnabled);
        this.controller.listener.requestRender();
    }
}
