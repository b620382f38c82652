package app.ui;

// Posted when every item of an album has been rendered for upload.
public final class ProcessingEvent implements Event {
}
