/*
 * Shader effect named Marker using the point shaders and the marker texture resource.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class MarkerEffect extends ShaderEffect {
    
    public MarkerEffect() {
        super("Marker", R.raw.point_vertex, R.raw.point_textured_fragment, R.raw.marker);
    }
}
