package app.ui;

// The user picked the app's language.
public final class LanguageChangedEvent implements Event {
    public final AppLanguage language;

    public LanguageChangedEvent(AppLanguage language) {
        this.language = language;
    }
}
