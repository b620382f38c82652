package app.ui;

public class EmptyResponse {
}
