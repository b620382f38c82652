package app.ui;

public class TextClickListener {
}
