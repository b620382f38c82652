package app.ui;

// The remote effects have been downloaded.
public final class DownloadFinishedEvent implements Event {
}
