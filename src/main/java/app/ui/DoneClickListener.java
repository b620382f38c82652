package app.ui;

public class DoneClickListener {
}
