package app.ui;

public class TextStyler {
}
