package app.ui;

// The recipient picker's suggested-recipients header host.
public interface SuggestedHeaderCallback extends SuggestedRecipientsListener {
}
