// Stand-in for the drawing engine's GL context (the OpenGL stroke renderer is not rebuilt): it gives the brushes the resources their shaders and textures load from.
package app.ui;

import android.content.Context;

public final class GlContext {
    public final Context context;

    public GlContext(Context context) {
        this.context = context;
    }
}
