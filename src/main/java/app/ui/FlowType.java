package app.ui;

// The kind of log-in flow a picked account starts.
public enum FlowType {
    STANDARD
}
