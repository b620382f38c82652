package app.ui;

import com.dalnera.common.util.gradient.BackgroundGradientColors;

import java.io.File;

// A photo or video the camera captured and saved: the capture the quick capture screen reviews, with its save details.
public final class CapturedMedia extends QuestionResponse {
    public final boolean isVideo;
    public String tag;
    public boolean flagged;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public BackgroundGradientColors gradientColors;

    public CapturedMedia(int width, int height, File file, boolean isVideo, long capturedAt, long modifiedAt) {
        super(width, height, 0, null, false, file, false, capturedAt, modifiedAt, false);
        this.isVideo = isVideo;
    }
}
