package app.ui;

import info.greensoft.igplus.R;

/** The reaction a story item asks its viewers for, with the icon its feedback button shows. */
public enum ReactionType {
    LIKE(R.drawable.reaction_like);

    private final int iconRes;

    ReactionType(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }
}
