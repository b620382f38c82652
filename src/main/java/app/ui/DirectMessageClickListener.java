package app.ui;

public class DirectMessageClickListener {
}
