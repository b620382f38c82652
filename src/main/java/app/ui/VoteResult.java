package app.ui;

// One vote on a slider sticker: where on the slider it went and who gave it.
public final class VoteResult {
    public final float value;
    public final User user;

    public VoteResult(float value, User user) {
        this.value = value;
        this.user = user;
    }
}
