package app.ui;

import android.view.View;

// The straighten tool's rotate button: turns the photo a quarter turn further.
public final class RotateButtonClickListener implements View.OnClickListener {
    private final StraightenTool tool;

    public RotateButtonClickListener(StraightenTool tool) {
        this.tool = tool;
    }

    @Override
    public void onClick(View view) {
        this.tool.savedStep = (this.tool.savedStep + 1) % 4;
        this.tool.photoFilter.setStraightenStep(this.tool.savedStep);
        this.tool.callback.requestRender();
    }
}
