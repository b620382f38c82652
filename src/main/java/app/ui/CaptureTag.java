package app.ui;

// Tags a capture carries for the server: made with an internal-only effect, or with the newer superzoom.
public enum CaptureTag {
    MQ_EFFECT_INTERNAL_ONLY("mq_effect_internal_only"),
    SUPERZOOMV3("superzoomv3");

    private final String tag;

    CaptureTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return this.tag;
    }
}
