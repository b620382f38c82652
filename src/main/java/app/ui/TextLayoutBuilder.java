package app.ui;

public class TextLayoutBuilder {
}
