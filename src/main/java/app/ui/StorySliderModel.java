package app.ui;

// A slider sticker on a story item that a viewer votes on.
public final class StorySliderModel {
    public final String id;

    public StorySliderModel(String id) {
        this.id = id;
    }
}
