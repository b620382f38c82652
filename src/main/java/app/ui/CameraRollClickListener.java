package app.ui;

import android.view.View;

// The camera roll icon among the cover choices picks the cover from the camera roll.
public final class CameraRollClickListener implements View.OnClickListener {
    public final CameraRollIconAdapter adapter;

    public CameraRollClickListener(CameraRollIconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.callback.onCameraRollSelected();
    }
}
