package app.ui;

public class SpanUtils {
}
