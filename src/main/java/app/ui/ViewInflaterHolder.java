package app.ui;

public class ViewInflaterHolder {
}
