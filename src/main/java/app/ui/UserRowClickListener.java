package app.ui;

public class UserRowClickListener {
}
