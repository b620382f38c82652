package app.ui;

public class TextRow {
}
