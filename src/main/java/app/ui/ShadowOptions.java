// Stand-in for the drawing engine's shadow blending (the OpenGL stroke renderer is not rebuilt): the blend factors and equations a shadow layer is drawn with.
package app.ui;

import android.opengl.GLES20;

public final class ShadowOptions {
    // With GL_BLEND_EQUATION_EXT the shadow darkens what is under it; without, it is drawn over it.
    public static final ShadowOptions WITH_BLEND_EQUATION = new ShadowOptions(GLES20.GL_ONE, GLES20.GL_ONE, GLES20.GL_ONE, GLES20.GL_ONE,
            GLES20.GL_FUNC_REVERSE_SUBTRACT, GLES20.GL_FUNC_ADD);
    public static final ShadowOptions WITHOUT_BLEND_EQUATION = new ShadowOptions(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_FUNC_ADD, GLES20.GL_FUNC_ADD);

    public final int srcColorFactor;
    public final int dstColorFactor;
    public final int srcAlphaFactor;
    public final int dstAlphaFactor;
    public final int colorEquation;
    public final int alphaEquation;

    public ShadowOptions(int srcColorFactor, int dstColorFactor, int srcAlphaFactor, int dstAlphaFactor, int colorEquation, int alphaEquation) {
        this.srcColorFactor = srcColorFactor;
        this.dstColorFactor = dstColorFactor;
        this.srcAlphaFactor = srcAlphaFactor;
        this.dstAlphaFactor = dstAlphaFactor;
        this.colorEquation = colorEquation;
        this.alphaEquation = alphaEquation;
    }
}
