package app.ui;

// The backend's suggested stories for the viewer's second tray tab, sent in the story tray's form.
public final class SuggestedStoriesResponse extends ReelTrayResponse {
}
