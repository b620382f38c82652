package app.ui;

public interface UriHandler {
}
