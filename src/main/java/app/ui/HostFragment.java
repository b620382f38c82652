package app.ui;

// SKELETON
public class HostFragment {
}
