package app.ui;

import com.dalnera.creation.base.ui.sliderview.SliderView;

// The straighten slider's angle: it becomes the photo's angle and its label, and the photo is drawn again.
public final class StraightenValueListener implements SliderView.ValueListener {
    private final StraightenTool tool;

    public StraightenValueListener(StraightenTool tool) {
        this.tool = tool;
    }

    @Override
    public void onValueChanged(float value) {
        this.tool.savedAngle = value;
        this.tool.photoFilter.setStraightenAngle(value);
        this.tool.degreeLabels.setAngle(value);
        this.tool.callback.requestRender();
    }
}
