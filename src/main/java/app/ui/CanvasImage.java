package app.ui;

import java.util.ArrayList;
import java.util.List;

// A canvas image in the sizes the server offers; getUrl picks the one that fits a width.
public final class CanvasImage {
    public final List<ImageCandidate> candidates = new ArrayList<>();

    public final String getUrl(int width) {
        ImageCandidate best = null;
        for (ImageCandidate candidate : this.candidates) {
            if (best == null) {
                best = candidate;
            } else if (candidate.width >= width) {
                if (best.width < width || candidate.width < best.width) {
                    best = candidate;
                }
            } else if (best.width < width && candidate.width > best.width) {
                best = candidate;
            }
        }
        return best != null ? best.url : null;
    }
}
