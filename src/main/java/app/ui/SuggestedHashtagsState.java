package app.ui;

public class SuggestedHashtagsState {
}
