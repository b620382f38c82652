package app.ui;

// Gives the text style (colour and shadow) that a text format draws for a chosen colour.
public interface ShadowStyleProvider {
    TextStyle getStyle(int color);
}
