package app.ui;

import android.view.View;

/** The size a nametag selfie is drawn at: that of the view it fills. */
public final class SelfieRequest {
    public final int width;
    public final int height;

    private SelfieRequest(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static SelfieRequest create(View source) {
        return new SelfieRequest(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()));
    }
}
