package app.ui;

/** Posted when the people suggestions are asked for while their screen already shows. */
public final class UserSuggestionShownEvent implements Event {
}
