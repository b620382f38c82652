// Stand-in for the live renderer's EGL display and context (the live renderer is not rebuilt): it holds the display it is given.
package app.ui;

import android.opengl.EGLDisplay;

public final class EglCore {
    public final EGLDisplay display;

    public EglCore(EGLDisplay display) {
        this.display = display;
    }
}
