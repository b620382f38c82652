package app.ui;

// The likes feature's entry: its screen is the likers list (LikesListFragment), which callers make themselves.
public final class LikesModule {
    public static final LikesModule INSTANCE = new LikesModule();

    public LikesModule getLikesFactory() {
        return this;
    }
}
