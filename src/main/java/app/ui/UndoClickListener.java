package app.ui;

public class UndoClickListener {
}
