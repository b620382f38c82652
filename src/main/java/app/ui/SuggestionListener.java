package app.ui;

public class SuggestionListener {
}
