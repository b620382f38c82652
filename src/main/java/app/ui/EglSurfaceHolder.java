// Stand-in for the live renderer's window surface (the live renderer is not rebuilt): a surface of a size on an EGL display, made current and swapped through EGL14.
package app.ui;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;

public final class EglSurfaceHolder implements RenderTarget {
    public final EglCore eglCore;
    public final EGLSurface eglSurface;
    private final EGLContext eglContext;
    private final int width;
    private final int height;

    public EglSurfaceHolder(EglCore eglCore, EGLSurface eglSurface, EGLContext eglContext, int width, int height) {
        this.eglCore = eglCore;
        this.eglSurface = eglSurface;
        this.eglContext = eglContext;
        this.width = width;
        this.height = height;
    }

    @Override
    public void makeCurrent() {
        EGL14.eglMakeCurrent(this.eglCore.display, this.eglSurface, this.eglSurface, this.eglContext);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void swapBuffers() {
        EGL14.eglSwapBuffers(this.eglCore.display, this.eglSurface);
    }
}
