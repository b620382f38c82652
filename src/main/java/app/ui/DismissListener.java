package app.ui;

public class DismissListener {
}
