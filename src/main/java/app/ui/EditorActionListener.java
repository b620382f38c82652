package app.ui;

public class EditorActionListener {
}
