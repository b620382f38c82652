package app.ui;

public class UrlUtils {
}
