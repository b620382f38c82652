package app.ui;

import info.greensoft.igplus.R;

// A quick reaction a viewer can send to a story, with its icon and its spoken name.
public enum Reaction {
    HEART(R.drawable.story_reaction_heart, R.string.story_reaction_heart),
    LAUGH(R.drawable.story_reaction_laugh, R.string.story_reaction_laugh),
    FIRE(R.drawable.story_reaction_fire, R.string.story_reaction_fire);

    public static final Reaction[] VALUES = values();
    public static final Reaction[] ALL = VALUES;

    private final int drawableResId;
    private final int contentDescriptionResId;

    Reaction(int drawableResId, int contentDescriptionResId) {
        this.drawableResId = drawableResId;
        this.contentDescriptionResId = contentDescriptionResId;
    }

    public int getDrawableResId() {
        return this.drawableResId;
    }

    public int getContentDescriptionResId() {
        return this.contentDescriptionResId;
    }
}
