package app.ui;

public class ViewPoolImpl {
}
