/*
 * Shader effect named Pen: pen vertex shader, circle texture and fixed glow settings.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class PenEffect extends ShaderEffect {
    
    public PenEffect() {
        super("Pen", R.raw.pen_vertex, R.raw.point_textured_fragment, R.raw.circle);
        this.uniformInput = new GlowSettings(.1f, .8f);
    }
}
