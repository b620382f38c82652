package app.ui;

public class TextLayerState {
}
