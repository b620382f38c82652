package app.ui;

// What the user chose in a suggested hashtags menu.
public enum HashtagMenuAction {
    CLICKED_HIDE, FINISHED, NOT_BUSINESS, NO_TIME
}
