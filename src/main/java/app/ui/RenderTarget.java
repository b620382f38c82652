package app.ui;

/** A surface the live renderer draws a frame into: made current, sized, then swapped. */
public interface RenderTarget {
    void makeCurrent();

    int getWidth();

    int getHeight();

    void swapBuffers();
}
