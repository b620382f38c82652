package app.ui;

// One layer a story post is drawn with, by its filter slot (7 the laid-out media, 15 the split screen half), shifted by an offset.
public class EffectLayer {
    public final int slot;
    public float offset;

    public EffectLayer(int slot) {
        this.slot = slot;
    }

    public final void setOffset(float offset) {
        this.offset = offset;
    }
}
