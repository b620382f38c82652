package app.ui;

public class UserRowListener {
}
