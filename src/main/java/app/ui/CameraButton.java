package app.ui;

import android.content.Context;
import android.widget.ImageView;

// The camera's text mode button; it holds the text layer state of the capture being composed.
public final class CameraButton extends ImageView {
    public final TextLayerState textState = new TextLayerState();

    public CameraButton(Context context) {
        super(context);
    }

    public final TextLayerState getTextState() {
        return this.textState;
    }
}
