package app.ui;

public class TextLayoutParams {
}
