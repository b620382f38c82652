package app.ui;

// A slider sticker on a story item that a viewer votes on.
public final class StorySliderModel {
    public final String id;
    // The viewer's answer, from 0 (the slider's start) to 1 (its end).
    public float vote;

    public StorySliderModel(String id) {
        this.id = id;
    }
}
