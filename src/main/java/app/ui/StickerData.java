package app.ui;

// A slider sticker on a story item: its question, emoji, colours and the votes it has had.
public final class StickerData {
    public String id;
    public String question;
    public String emoji;
    public String backgroundColor;
    public String textColor;
    public int color;
    public boolean interactive = true;
    public boolean custom;
    public float ownerId;
    public int voteCount = -1;
    public float averageVote;
    public float viewerVote = -1.0f;
    public boolean enabled = true;
    public int voterCount;
    public int responderCount;

    public boolean hasViewerVoted() {
        return this.viewerVote >= 0.0f;
    }

    // A sticker that takes no more votes: its slider no longer moves.
    public boolean isVotingClosed() {
        return !this.interactive;
    }

    public boolean isCustom() {
        return this.custom;
    }
}
