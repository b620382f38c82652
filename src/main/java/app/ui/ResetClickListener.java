package app.ui;

import android.view.View;

// A tap on the straighten tool's angle label sets the angle back to 0.
public final class ResetClickListener implements View.OnClickListener {
    private final StraightenTool tool;

    public ResetClickListener(StraightenTool tool) {
        this.tool = tool;
    }

    @Override
    public void onClick(View view) {
        this.tool.slider.setValue(0.0f, false);
    }
}
