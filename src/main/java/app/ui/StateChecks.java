package app.ui;

public class StateChecks {
}
