package app;

// The story viewer's options menu controller.
public final class ReelMenuController {
}
