package app.ui;

public class TraceProvider {
}
