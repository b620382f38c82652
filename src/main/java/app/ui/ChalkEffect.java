/*
 * Configures a shader effect from the chalk vertex, fragment and brush resources with its own
 * brush and glow settings, and reports a constant brush size of 40, stroke width 8, spacing 12 and
 * no animation.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class ChalkEffect extends ShaderEffect {
    
    public static String NAME = "Special";
    
    public ChalkEffect() {
        super(NAME, R.raw.chalk_vertex, R.raw.chalk_fragment, R.raw.chalk_brush);
        brushSettings = new BrushSettings(.3f, .1f, .02f);
        this.uniformInput = new GlowSettings(.073f, .7878f);
    }
    
    @Override
    public float getBrushSize() {
        return 40;
    }
    
    @Override
    public float getStrokeWidth() {
        return 8;
    }
    
    @Override
    public float getSpacing() {
        return 12;
    }
    
    @Override
    public boolean isAnimated() {
        return false;
    }
}
