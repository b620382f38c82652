package app.ui;

public class ExperimentProvider {
}
