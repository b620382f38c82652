package app.ui;

// SKELETON
public class ItemBinderFactory {
}
