package app.ui;

// Posted when the last card of a suggested users carousel is dismissed.
public final class SuggestedUsersEmptyEvent implements Event {
}
