package app.ui;

import info.greensoft.igplus.R;

// What a direct reply to a story is made from, with the badge it shows on the recipient's picture: a plain message or a quick reaction.
public enum ReplySource {
    DIRECT(R.drawable.reaction_icon),
    HEART(R.drawable.story_reaction_heart),
    LAUGH(R.drawable.story_reaction_laugh),
    FIRE(R.drawable.story_reaction_fire);

    private final int value;

    ReplySource(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
