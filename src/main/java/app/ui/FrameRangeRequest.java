package app.ui;

// The filmstrip frames from first to last (either way round) to extract at the given size, for the keyframe holder
// whose hash it names.
public final class FrameRangeRequest {
    public final int first;
    public final int last;
    public final double width;
    public final double height;
    public final int holderHash;

    public FrameRangeRequest(int first, int last, double width, double height, int holderHash) {
        this.first = first;
        this.last = last;
        this.width = width;
        this.height = height;
        this.holderHash = holderHash;
    }
}
