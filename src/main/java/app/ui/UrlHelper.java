package app.ui;

public class UrlHelper {
}
