package app.ui;

// SKELETON
public class GestureHelper {
}
