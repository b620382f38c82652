package app.ui;

public class TypefaceProvider {
}
