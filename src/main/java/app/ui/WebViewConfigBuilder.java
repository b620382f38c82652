package app.ui;

public class WebViewConfigBuilder {
}
