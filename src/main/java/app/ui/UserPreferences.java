package app.ui;

public class UserPreferences {
}
