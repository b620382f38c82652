package app.ui;

// SKELETON
public class ListenerRegistry {
}
