package app.ui;

public class DiscardClickListener {
}
