package app.ui;

/** The answer to pausing, resuming or deleting a promotion. */
public final class PauseResponse extends ApiResponse {
}
