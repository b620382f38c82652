package app.ui;

// A quick-reaction emoji and the icon the story viewer's reaction button shows for it.
public final class ReactionEmoji {
    public final String emoji;
    private final int iconResource;

    public ReactionEmoji(String emoji, int iconResource) {
        this.emoji = emoji;
        this.iconResource = iconResource;
    }

    public int getIconResource() {
        return this.iconResource;
    }
}
