// Stand-in for the live camera renderer's frame timer (the live renderer is not rebuilt): it times no frames and asks for no skin shader.
package app.ui;

public final class FrameTimer {
    public boolean useSkinShader;
}
