package app.ui;

// Tag of the reported-business row; the row binds nothing per position.
public final class ReportedBusinessHolder {
}
