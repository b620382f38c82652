package app.ui;

public class TaskScheduler {
}
