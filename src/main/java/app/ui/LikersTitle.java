package app.ui;

// The title row of a post's likers list: how many people liked it (LikersTitleRow).
public final class LikersTitle {
    public final int count;

    public LikersTitle(int count) {
        this.count = count;
    }
}
