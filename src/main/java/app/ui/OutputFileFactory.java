package app.ui;

import android.content.Context;

import java.io.File;

// The file a video capture records into: a new one in the app's cache, named by its time and the camera's side.
public final class OutputFileFactory {
    private OutputFileFactory() {
    }

    public static File create(Context context, CameraFacing facing) {
        String side = facing == CameraFacing.FRONT ? "front" : "back";
        return new File(context.getCacheDir(), "capture_" + System.currentTimeMillis() + "_" + side + ".mp4");
    }
}
