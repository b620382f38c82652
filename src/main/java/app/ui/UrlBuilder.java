package app.ui;

public class UrlBuilder {
}
