package app.ui;

public class WebViewRequest {
}
