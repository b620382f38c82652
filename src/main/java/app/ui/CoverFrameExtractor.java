package app.ui;

// The long video's cover frame picker's extraction: the frame at the scrubbed position, scaled and compressed by the
// session's values, once done asks for it.
public final class CoverFrameExtractor {
    public CoverFramePresenter player;
    public float frameScale = 1f;
    public float frameQuality = 1f;
    public boolean extractionRequested;
}
