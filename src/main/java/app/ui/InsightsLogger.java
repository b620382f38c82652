package app.ui;

// SKELETON
public class InsightsLogger {
}
