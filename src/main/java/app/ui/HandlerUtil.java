package app.ui;

// SKELETON
public class HandlerUtil {
}
