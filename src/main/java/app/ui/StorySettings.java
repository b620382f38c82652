package app.ui;

// A one-tap button's state: nothing picked, or picked (sent when the picker is done).
public final class StorySettings {
    public static final StorySettings NONE = new StorySettings(0);
    public static final StorySettings INCLUDED = new StorySettings(1);

    public final int state;

    private StorySettings(int state) {
        this.state = state;
    }
}
