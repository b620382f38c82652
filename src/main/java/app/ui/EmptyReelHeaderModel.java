package app.ui;

// The story viewer's header model when none is registered for its handle: it shows nothing.
public final class EmptyReelHeaderModel extends ReelHeaderModel {
}
