package app.ui;

// Extra details a caller hands on with a story share; the launcher keeps them with the post's destinations.
public final class ShareExtras {
}
