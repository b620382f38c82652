package app.ui;

import info.greensoft.igplus.R;

// The drawing tools' brush buttons: the view, the brush it picks, whether it can be tapped and whether it shows at first.
public enum ToolType {
    PEN(R.id.pen_tool, "Pen", true, true),
    MARKER(R.id.marker_tool, "Marker", true, true),
    NEON(R.id.neon_tool, "Neon", true, true),
    ERASER(R.id.eraser_tool, "Eraser", true, true),
    SPRAY(R.id.spray_tool, SprayEffect.NAME, ExperimentFlags.sprayBrushEnabled.get(), true),
    CHALK(R.id.chalk_tool, ChalkEffect.NAME, ExperimentFlags.chalkBrushEnabled.get(), true);

    public final int viewId;
    public final String brushName;
    public final boolean interactive;
    public final boolean visibleInitially;

    ToolType(int viewId, String brushName, boolean interactive, boolean visibleInitially) {
        this.viewId = viewId;
        this.brushName = brushName;
        this.interactive = interactive;
        this.visibleInitially = visibleInitially;
    }
}
