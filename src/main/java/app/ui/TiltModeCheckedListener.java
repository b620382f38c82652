package app.ui;

import android.widget.RadioGroup;

// The tilt-shift tool's mode tiles: the checked one's mode goes on the photo, which is drawn again.
public final class TiltModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final TiltShiftTool tool;

    public TiltModeCheckedListener(TiltShiftTool tool) {
        this.tool = tool;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EffectTileView tile = group.findViewById(checkedId);
        if (tile == null || !tile.isChecked()) {
            return;
        }
        this.tool.mode = TiltMode.fromValue(((TileModel) tile.tileInfo).value);
        this.tool.disableEffect();
        this.tool.tiltShiftHelper.update(this.tool.editListener);
    }
}
