package app.ui;

public class TextDrawable {
}
