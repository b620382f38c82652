package app.ui;

import android.view.View;

// The camera's capture mode controls: shown or hidden, and whether they are in edit mode.
public final class CameraModeController {
    public View controlsView;
    public boolean controlsVisible = true;
    public boolean editMode;

    public final void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
        if (this.controlsView != null) {
            this.controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
