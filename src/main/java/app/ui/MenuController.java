package app.ui;

// The options menu of a comment thread's rows: the activity it opens in, the session, the adapter and the carousel player of the post.
public final class MenuController {
    public final android.app.Activity activity;
    public final UserSession session;
    public final CommentThreadAdapter adapter;
    public final CarouselPlayer carouselPlayer;

    public MenuController(android.app.Activity activity, UserSession session, CommentThreadAdapter adapter, CarouselPlayer carouselPlayer) {
        this.activity = activity;
        this.session = session;
        this.adapter = adapter;
        this.carouselPlayer = carouselPlayer;
    }
}
