package app.ui;

// The common email domains have come: they are the suggestions, shown while the keyboard is up (each layout change
// of the email step checks).
public final class EmailDomainsCallback extends RequestCallback<EmailDomainsResponse> {
    private final EmailSuggestions suggestions;

    public EmailDomainsCallback(EmailSuggestions suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public void onSuccess(EmailDomainsResponse response) {
        if (response == null || response.domains.isEmpty()) {
            return;
        }
        this.suggestions.suggestions = response.domains;
        this.suggestions.layoutListener = () -> EmailSuggestions.updateSuggestionRow(this.suggestions);
        this.suggestions.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this.suggestions.layoutListener);
    }
}
