package app;

// Drags the story viewer's pages to dismiss it.
public final class ReelDragController {
}
