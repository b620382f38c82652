package app.ui;

public class EmployeeCheck {
}
