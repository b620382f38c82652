package app.ui;

// SKELETON
public class HeaderController {
}
