package app.ui;

// Handles the comments of the host's broadcast for its data source.
public final class CommentHandler {
    public final BroadcastDataSource dataSource;

    public CommentHandler(BroadcastDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
