package app.ui;

/** MenuDismissListener. */
public class MenuDismissListener {
}
