package app.ui;

public class FacebookInitializer {
}
