package app.ui;

public class UserType {
}
