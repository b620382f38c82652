/*
 * Renders camera frames that arrive in a SurfaceTexture onto an EGL render target. The constructor
 * builds the shader, allocates an external texture and wraps it in the SurfaceTexture. drawFrame
 * then clears the target, draws the camera texture through the shader, or draws a framebuffer
 * texture through the overlay; after that it stamps a presentation time and swaps buffers. release
 * frees each resource and nulls its field, so a second call does nothing.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import info.greensoft.igplus.R;

public final class SurfaceRenderer {
    public boolean cleared;
    public FrameBufferIds framebuffer;
    public final FrameTimer frameTimer = new FrameTimer();
    public OverlayRenderer overlay;
    public CameraShaderProgram shader;
    private TextureHolder textureHolder;
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public final float[] transformMatrix = new float[16];
    public final TimestampSource timestampSource;

    public SurfaceRenderer(TimestampSource timestampSource) {
        this.timestampSource = timestampSource;
        // With useSkinShader the fragment shader is read from a raw resource; otherwise an inline
        // shader samples the external camera texture unchanged.
        String fragmentSource = frameTimer.useSkinShader ? 
                ResourceReader.readRaw(AppContext.context.getResources(), R.raw.iglive_skin_fragment) 
                : "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
        
        this.shader = new CameraShaderProgram(fragmentSource);
        // 36197 is GL_TEXTURE_EXTERNAL_OES
        this.textureHolder = new TextureHolder(36197);
        // The texture must exist before the SurfaceTexture, which is bound to its id.
        this.textureId = this.textureHolder.id;
        this.surfaceTexture = new SurfaceTexture(this.textureId);
    }

    public final void drawFrame(RenderTarget target, int width, int height, boolean blur) {
        // A timestamp of 0 skips the frame entirely, without making the target current or
        // swapping.
        if (surfaceTexture.getTimestamp() == 0) {
            return;
        }
        target.makeCurrent();
        // Centers the viewport in the target: a 1080x1920 target with 720x1280 content gets its
        // origin at (180, 320).
        GLES20.glViewport((target.getWidth() - width) / 2, (target.getHeight() - height) / 2,
                width, height);
        if (cleared) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        } else {
            surfaceTexture.getTransformMatrix(transformMatrix);
            // When a framebuffer is set, its texture is drawn through the overlay with the default
            // transform instead of the camera texture.
            if (framebuffer != null) {
                overlay.draw(framebuffer.textureId, OverlayMode.DEFAULT_TRANSFORM, blur);
            } else {
                shader.draw(textureId, transformMatrix, blur);
            }
        }
        long surfaceTimestamp = surfaceTexture.getTimestamp();
        // A negative timestamp gets a fixed offset added before it is converted to a presentation
        // time.
        if (surfaceTimestamp < 0) {
            surfaceTimestamp += 1152921504606846976L;
        }
        long presentationTimeNanos = timestampSource.toPresentationTime(surfaceTimestamp);
        // target must be an EglSurfaceHolder. The presentation time is set before swapBuffers so
        // that it applies to the frame being swapped.
        EglCore eglCore = ((EglSurfaceHolder) target).eglCore;
        EGLSurface eglSurface = ((EglSurfaceHolder) target).eglSurface;
        EGLExt.eglPresentationTimeANDROID(eglCore.display, eglSurface, presentationTimeNanos);
        target.swapBuffers();
    }

    public final void release() {
        if (textureHolder != null) {
            textureHolder.release();
            textureHolder = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (shader != null) {
            if (shader.program != null) {
                shader.program = null;
            }
            shader = null;
        }
        if (overlay != null) {
            overlay.release(false);
            overlay = null;
        }
        if (framebuffer != null) {
            int[] arrayOfInt = new int[1];
            // Ids of 0 or less mean nothing was allocated, so only positive ids are deleted. These
            // GL calls need the context to be current on this thread.
            if (framebuffer.textureId > 0) {
                arrayOfInt[0] = framebuffer.textureId;
                GLES20.glDeleteTextures(1, arrayOfInt, 0);
            }
            if (framebuffer.framebufferId > 0) {
                arrayOfInt[0] = framebuffer.framebufferId;
                GLES20.glDeleteFramebuffers(1, arrayOfInt, 0);
            }
            if (framebuffer.renderbufferId > 0) {
                arrayOfInt[0] = framebuffer.renderbufferId;
                GLES20.glDeleteRenderbuffers(1, arrayOfInt, 0);
            }
            framebuffer = null;
        }
    }
}
