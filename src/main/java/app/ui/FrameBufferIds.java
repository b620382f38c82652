package app.ui;

/** The GL objects of an offscreen frame: its texture, framebuffer and renderbuffer ids (0: none made). */
public final class FrameBufferIds {
    public int textureId;
    public int framebufferId;
    public int renderbufferId;
}
