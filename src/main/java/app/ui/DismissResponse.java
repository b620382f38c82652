package app.ui;

public class DismissResponse {
}
