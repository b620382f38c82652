package app.ui;

// The HTTP method of a request to the app's backend.
public enum HttpMethod {
    GET,
    POST
}
