package app.ui;

// SKELETON
public class IntentUtils {
}
