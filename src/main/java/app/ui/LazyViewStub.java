package app.ui;

// SKELETON
public class LazyViewStub {
}
