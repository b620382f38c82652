package app.ui;

// The backend's answer to keeping a story item in the archive: its status envelope only.
public final class PersistReelMediaResponse extends ApiResponse {
}
