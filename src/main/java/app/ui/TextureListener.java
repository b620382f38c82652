package app.ui;

public class TextureListener {
}
