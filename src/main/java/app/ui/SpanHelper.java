package app.ui;

public class SpanHelper {
}
