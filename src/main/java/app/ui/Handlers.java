package app.ui;

// SKELETON
public class Handlers {
}
